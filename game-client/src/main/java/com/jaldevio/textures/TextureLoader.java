/*
 * Looks up a texture's pixels, average colour, transparency and detail flag by id.
 */
package com.jaldevio.textures;

public interface TextureLoader {

	int[] getTexturePixels(int textureId);

	int getAverageTextureRGB(int textureId);

	boolean isTransparent(int textureId);

	boolean isLowDetail(int textureId);
}
