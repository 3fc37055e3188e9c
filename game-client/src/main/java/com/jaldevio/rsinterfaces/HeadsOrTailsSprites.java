/*
 * Draws coin sprites for a heads-or-tails game at runtime with Java2D and stores them in the
 * client's sprite cache under IDs 6060 to 6070. register calls buildSprite once per ID, varying
 * the face, horizontal and vertical scale, and vertical offset, so frames differ in how squashed
 * and how high the coin is. The two flip sequences list those IDs as ten-frame animations that
 * share their first eight frames and differ only in the last two, which settle on the named face.
 * The loaded flag stops rebuilding while the cache still holds every ID.
 */
package com.jaldevio.rsinterfaces;

import com.jaldevio.Client;
import com.jaldevio.Sprite;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.util.LinkedHashMap;
import java.util.Map;

public final class HeadsOrTailsSprites {

	public static final int NEUTRAL_SPRITE_ID = 6060;
	public static final int HEADS_IDLE_SPRITE_ID = 6061;
	public static final int TAILS_IDLE_SPRITE_ID = 6062;
	public static final int HEADS_RISE_SPRITE_ID = 6063;
	public static final int TAILS_HIGH_SPRITE_ID = 6064;
	public static final int HEADS_APEX_SPRITE_ID = 6065;
	public static final int TAILS_FALL_SPRITE_ID = 6066;
	public static final int HEADS_RETURN_SPRITE_ID = 6067;
	public static final int TAILS_RISE_SPRITE_ID = 6068;
	public static final int HEADS_SETTLE_SPRITE_ID = 6069;
	public static final int TAILS_RETURN_SPRITE_ID = 6070;

	/**
	 * Frames alternate heads and tails faces, and HEADS_APEX and TAILS_HIGH each appear twice.
	 */
	public static final int[] HEADS_FLIP_SEQUENCE = {
			HEADS_RISE_SPRITE_ID,
			TAILS_HIGH_SPRITE_ID,
			HEADS_APEX_SPRITE_ID,
			TAILS_FALL_SPRITE_ID,
			HEADS_RETURN_SPRITE_ID,
			TAILS_RISE_SPRITE_ID,
			HEADS_APEX_SPRITE_ID,
			TAILS_HIGH_SPRITE_ID,
			HEADS_SETTLE_SPRITE_ID,
			HEADS_IDLE_SPRITE_ID
	};

	public static final int[] TAILS_FLIP_SEQUENCE = {
			HEADS_RISE_SPRITE_ID,
			TAILS_HIGH_SPRITE_ID,
			HEADS_APEX_SPRITE_ID,
			TAILS_FALL_SPRITE_ID,
			HEADS_RETURN_SPRITE_ID,
			TAILS_RISE_SPRITE_ID,
			HEADS_APEX_SPRITE_ID,
			TAILS_HIGH_SPRITE_ID,
			TAILS_RETURN_SPRITE_ID,
			TAILS_IDLE_SPRITE_ID
	};

	private static boolean loaded;

	private HeadsOrTailsSprites() {
	}

	public static void register() {
		// Before the cache is ready nothing is built and loaded keeps its value, so a later call
		// still does the work.
		if (!Client.spriteCache.isReady()) {
			return;
		}
		if (loaded && hasRegisteredSprites()) {
			return;
		}

		// A LinkedHashMap keeps insertion order, so the sprites enter the cache in the order
		// listed here.
		Map<Integer, Sprite> sprites = new LinkedHashMap<>();
		sprites.put(NEUTRAL_SPRITE_ID, buildSprite(CoinFace.NEUTRAL, 1.0, 1.0, 0, 14, false));
		sprites.put(HEADS_IDLE_SPRITE_ID, buildSprite(CoinFace.HEADS, 1.0, 1.0, 0, 14, false));
		sprites.put(TAILS_IDLE_SPRITE_ID, buildSprite(CoinFace.TAILS, 1.0, 1.0, 0, 14, false));
		sprites.put(HEADS_RISE_SPRITE_ID, buildSprite(CoinFace.HEADS, 0.96, 0.78, 0, 6, true));
		sprites.put(TAILS_HIGH_SPRITE_ID, buildSprite(CoinFace.TAILS, 0.92, 0.58, 0, -1, true));
		sprites.put(HEADS_APEX_SPRITE_ID, buildSprite(CoinFace.HEADS, 0.86, 0.36, 0, -12, true));
		sprites.put(TAILS_FALL_SPRITE_ID, buildSprite(CoinFace.TAILS, 0.94, 0.62, 0, -4, true));
		sprites.put(HEADS_RETURN_SPRITE_ID, buildSprite(CoinFace.HEADS, 0.98, 0.84, 0, 4, true));
		sprites.put(TAILS_RISE_SPRITE_ID, buildSprite(CoinFace.TAILS, 0.92, 0.6, 0, -2, true));
		sprites.put(HEADS_SETTLE_SPRITE_ID, buildSprite(CoinFace.HEADS, 1.0, 0.92, 0, 10, false));
		sprites.put(TAILS_RETURN_SPRITE_ID, buildSprite(CoinFace.TAILS, 1.0, 0.92, 0, 10, false));

		sprites.forEach(Client.spriteCache::set);
		// loaded is set whenever the cache was ready, since buildSprite never returns null.
		loaded = true;
	}

	private static boolean hasRegisteredSprites() {
		// Relies on the eleven IDs running contiguously from NEUTRAL_SPRITE_ID to
		// TAILS_RETURN_SPRITE_ID.
		for (int spriteId = NEUTRAL_SPRITE_ID; spriteId <= TAILS_RETURN_SPRITE_ID; spriteId++) {
			if (!Client.spriteCache.contains(spriteId)) {
				return false;
			}
		}
		return true;
	}

	private static Sprite buildSprite(CoinFace face, double scaleX, double scaleY, int xOffset, int yOffset,
			boolean motion) {
		int width = 140;
		int height = 120;
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

		// For HEADS_APEX, 92 * 0.86 = 79.12 rounds to width 79 and 92 * 0.36 = 33.12 rounds to
		// height 33; the floors of 46 and 18 apply only to smaller scales.
		int coinWidth = Math.max(46, (int) Math.round(92 * scaleX));
		int coinHeight = Math.max(18, (int) Math.round(92 * scaleY));
		int coinX = ((width - coinWidth) / 2) + xOffset;
		// The coin is centred in the top 88 pixels (height minus 32) and then moved by yOffset;
		// for idle frames, height 92 gives (88 - 92) / 2 = -2, so coinY = 14 - 2 = 12.
		int coinY = yOffset + ((height - 32 - coinHeight) / 2);
		int shadowWidth = Math.max(32, coinWidth - 14);
		int shadowHeight = Math.max(8, coinHeight / 4);
		int shadowX = ((width - shadowWidth) / 2) + (xOffset / 2);
		// The shadow stays at y 88 when the coin is raised (negative yOffset) and drops by half
		// the offset when it is lowered; for idle frames it is 78 by 23 at (31, 95).
		int shadowY = 88 + Math.max(0, yOffset / 2);
		// Motion frames get a lighter shadow than resting frames.
		g.setColor(new Color(0, 0, 0, motion ? 52 : 68));
		g.fill(new Ellipse2D.Double(shadowX, shadowY, shadowWidth, shadowHeight));

		if (motion) {
			g.setColor(new Color(255, 235, 174, 34));
			// Two translucent bars stick out about a third of the coin's width past each side,
			// clamped to stay at least 8 pixels inside the image edges.
			int trailWidth = Math.max(18, coinWidth / 3);
			g.fillRoundRect(Math.max(8, coinX - trailWidth + 4), coinY + Math.max(3, coinHeight / 3),
					trailWidth, Math.max(8, coinHeight / 3), 16, 16);
			g.fillRoundRect(Math.min(width - 8 - trailWidth, coinX + coinWidth - 4),
					coinY + Math.max(3, coinHeight / 3), trailWidth, Math.max(8, coinHeight / 3), 16, 16);
		}

		Shape coin = new Ellipse2D.Double(coinX, coinY, coinWidth, coinHeight);
		g.setPaint(new GradientPaint(
				coinX,
				coinY,
				new Color(255, 236, 144),
				coinX,
				coinY + coinHeight,
				new Color(185, 123, 24)));
		g.fill(coin);
		g.setStroke(new BasicStroke(4.0f));
		g.setColor(new Color(112, 67, 12));
		g.draw(coin);

		// A white stroke fading to transparent along the diagonal traces an inset ring as a
		// highlight; its height has a floor of 8 for flat frames.
		g.setPaint(new GradientPaint(
				coinX + 10,
				coinY + 6,
				new Color(255, 255, 255, 180),
				coinX + coinWidth - 18,
				coinY + coinHeight - 8,
				new Color(255, 255, 255, 0)));
		g.setStroke(new BasicStroke(3.0f));
		g.draw(new Ellipse2D.Double(coinX + 8, coinY + 6, coinWidth - 20, Math.max(8, coinHeight - 16)));

		// Text is drawn only on frames at least 28 pixels tall; the smallest scaleY used by
		// register, 0.36, still gives 33.
		if (coinHeight >= 28) {
			String text = face == CoinFace.HEADS ? "HEADS" : face == CoinFace.TAILS ? "TAILS" : "?";
			// Font size steps with coin height; for TAILS_HIGH, 0.58 * 92 = 53.36 rounds to 53,
			// which is under 54, so the font is 16 points.
			int fontSize = coinHeight >= 70 ? 24 : coinHeight >= 54 ? 20 : 16;
			// Coins 62 pixels wide or less show a single letter whose size follows the coin
			// height, with a minimum of 18 points.
			if (coinWidth <= 62) {
				text = face == CoinFace.HEADS ? "H" : face == CoinFace.TAILS ? "T" : "?";
				fontSize = Math.max(18, coinHeight - 8);
			}
			g.setFont(new Font("SansSerif", Font.BOLD, fontSize));
			FontMetrics metrics = g.getFontMetrics();
			// The label is centred across the whole image, which lines up with the coin while
			// xOffset is 0; vertically, the text's line box is centred in the coin and the ascent
			// moves it down to the baseline.
			int textX = (width - metrics.stringWidth(text)) / 2;
			int textY = coinY + ((coinHeight - metrics.getHeight()) / 2) + metrics.getAscent();
			g.setColor(new Color(108, 57, 12));
			// A dark copy 2 pixels down and right is drawn first, as a drop shadow under the main
			// text.
			g.drawString(text, textX + 2, textY + 2);
			// The neutral face uses a grey-blue label, and heads and tails use pale cream.
			g.setColor(face == CoinFace.NEUTRAL ? new Color(76, 92, 108) : new Color(255, 248, 204));
			g.drawString(text, textX, textY);
		}

		g.dispose();
		// Pixels are read after dispose and cloned, so the sprite owns its own array.
		int[] pixels = ((DataBufferInt) image.getRaster().getDataBuffer()).getData().clone();
		return new Sprite(width, height, 0, 0, pixels);
	}

	private enum CoinFace {
		NEUTRAL,
		HEADS,
		TAILS
	}
}
