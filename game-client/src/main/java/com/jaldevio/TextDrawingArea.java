package com.jaldevio;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.Map;

/**
 * A font rasterised once from java.awt.Font into one alpha mask per character. y is always the
 * baseline. Text may hold colour codes such as @red@, <u> to underline the rest, and the
 * two-character sequence \n (a backslash and n) as a line break.
 */
public class TextDrawingArea {

	private static final Map<String, Integer> COLOURS = Map.of("red", 0xFF0000, "gre", 0x00FF00,
			"blu", 0x0000FF, "yel", 0xFFFF00, "cya", 0x00FFFF, "mag", 0xFF00FF, "whi", 0xFFFFFF,
			"bla", 0x000000, "or1", 0xFFB000);

	private final byte[][] glyphs = new byte[256][];
	private final int[] glyphWidths = new int[256];
	private final int glyphHeight;
	public final int baseline;
	/** The step between lines: the font's point size, so lines sit as close as the screens space them. */
	public final int lineHeight;

	public TextDrawingArea(Font font) {
		BufferedImage scratch = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
		FontMetrics metrics = scratch.getGraphics().getFontMetrics(font);
		baseline = metrics.getAscent();
		glyphHeight = metrics.getAscent() + metrics.getDescent();
		lineHeight = font.getSize();
		for (int c = 32; c < 256; c++) {
			int width = metrics.charWidth((char) c);
			glyphWidths[c] = width;
			if (width == 0) {
				continue;
			}
			BufferedImage image = new BufferedImage(width, glyphHeight, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = image.createGraphics();
			g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			g.setFont(font);
			g.drawString(String.valueOf((char) c), 0, baseline);
			g.dispose();
			byte[] mask = new byte[width * glyphHeight];
			for (int i = 0; i < mask.length; i++) {
				mask[i] = (byte) (image.getRGB(i % width, i / width) >>> 24);
			}
			glyphs[c] = mask;
		}
	}

	/** The four fonts the screens pass as tda[0..3]: small, regular, bold and fancy. */
	public static TextDrawingArea[] createFonts() {
		return new TextDrawingArea[] {
				new TextDrawingArea(new Font(Font.SANS_SERIF, Font.PLAIN, 11)),
				new TextDrawingArea(new Font(Font.SANS_SERIF, Font.PLAIN, 13)),
				new TextDrawingArea(new Font(Font.SANS_SERIF, Font.BOLD, 13)),
				new TextDrawingArea(new Font(Font.SERIF, Font.BOLD, 14))
		};
	}

	/** The lines of a text, split at each two-character \n. */
	public static String[] lines(String text) {
		return text.split("\\\\n", -1);
	}

	/** The width of the widest line, without its colour codes. */
	public int getTextWidth(String text) {
		int widest = 0;
		for (String line : lines(text)) {
			int width = 0;
			for (int i = 0; i < line.length(); i++) {
				int skip = codeLength(line, i);
				if (skip > 0) {
					i += skip - 1;
				} else {
					width += glyphWidths[line.charAt(i) & 0xFF];
				}
			}
			widest = Math.max(widest, width);
		}
		return widest;
	}

	public void drawCenteredString(String text, int x, int y, int color, int shadow) {
		drawCenteredString(text, x, y, color, shadow, 256);
	}

	/** Each line centred on x; alpha runs from 0 to 256 (opaque); shadow is a colour, -1 none. */
	public void drawCenteredString(String text, int x, int y, int color, int shadow, int alpha) {
		for (String line : lines(text)) {
			drawString(line, x - getTextWidth(line) / 2, y, color, shadow, alpha);
			y += lineHeight;
		}
	}

	public void drawString(String text, int x, int y, int color, int shadow) {
		for (String line : lines(text)) {
			drawString(line, x, y, color, shadow, 256);
			y += lineHeight;
		}
	}

	private void drawString(String line, int x, int y, int color, int shadow, int alpha) {
		if (shadow != -1) {
			drawLine(line.replaceAll("@[a-z0-9]{3}@", ""), x + 1, y + 1, shadow, alpha);
		}
		drawLine(line, x, y, color, alpha);
	}

	private void drawLine(String line, int x, int y, int color, int alpha) {
		boolean underline = false;
		for (int i = 0; i < line.length(); i++) {
			int skip = codeLength(line, i);
			if (skip > 0) {
				if (skip == 3) {
					underline = true;
				} else {
					color = COLOURS.get(line.substring(i + 1, i + 4));
				}
				i += skip - 1;
				continue;
			}
			int c = line.charAt(i) & 0xFF;
			drawGlyph(glyphs[c], glyphWidths[c], x, y - baseline, color, alpha);
			if (underline) {
				Rasterizer2D.drawTransparentBox(x, y + 1, glyphWidths[c], 1, color, Math.min(alpha, 255));
			}
			x += glyphWidths[c];
		}
	}

	/** The length of the colour code or <u> starting at index, else 0. */
	private static int codeLength(String line, int index) {
		if (line.startsWith("<u>", index)) {
			return 3;
		}
		if (line.charAt(index) == '@' && index + 4 < line.length() && line.charAt(index + 4) == '@'
				&& COLOURS.containsKey(line.substring(index + 1, index + 4))) {
			return 5;
		}
		return 0;
	}

	private void drawGlyph(byte[] mask, int width, int x, int y, int color, int alpha) {
		if (mask == null) {
			return;
		}
		int minX = Math.max(x, Rasterizer2D.leftX);
		int maxX = Math.min(x + width, Rasterizer2D.bottomX);
		int maxY = Math.min(y + glyphHeight, Rasterizer2D.bottomY);
		for (int row = Math.max(y, Rasterizer2D.topY); row < maxY; row++) {
			for (int column = minX; column < maxX; column++) {
				int coverage = (mask[(row - y) * width + column - x] & 0xFF) * alpha >> 8;
				Rasterizer2D.drawAlpha(Rasterizer2D.pixels, column + row * Rasterizer2D.width, color, coverage);
			}
		}
	}
}
