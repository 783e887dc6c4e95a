/*
 * Represents one board cell as an actor holding a mode, a colour and two sides. The path
 * operations setSide, connectSideB, disconnectSide, clearSide and reset change those sides, while
 * ColorBoardScreen walks paths cell to cell through getOtherSide. The two atlases are static and
 * must be set before rebuildSprites, which must run after the tile is sized and before its first
 * draw. draw paints the cell, then a half-line for each side in the palette colour, then the ring
 * on top.
 */
package app.game.colorfullink;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * One cell of the board: empty, a ring, or a line of a path. Sides are numbered as the walks in
 * ColorBoardScreen move: 1 = next column (up on the screen), 2 = next row (right), 3 = previous
 * column (down), 4 = previous row (left).
 * <p>
 * A line keeps side A toward the ring its path was drawn from and side B toward where it goes on,
 * 0 while it is the path's open end. A ring keeps RING_END as side A, so a walk that enters it
 * stops, and as side B the side its path leaves by, 0 while it has none.
 */
public class Tile extends Actor {

	static final int EMPTY = 0, RING = 1, LINE = 2;
	/**
	 * Lies outside 1 to 4, so getOtherSide hands it back as a stop and drawHalfLine draws nothing
	 * for it.
	 */
	static final int RING_END = 5;

	/**
	 * Shared by every tile.
	 */
	private static TextureAtlas tileAtlas, ringAtlas;

	private int mode = EMPTY;
	private int colorId, sideA, sideB;
	/** The ring marked 1 of its pair; the other is marked 2 */
	private boolean first;
	private Sprite cellSprite, lineSprite, ringSprite;

	public static void setTileAtlas(TextureAtlas atlas) {
		tileAtlas = atlas;
	}

	public static void setRingAtlas(TextureAtlas atlas) {
		ringAtlas = atlas;
	}

	/** Makes the sprites anew for the tile's current size */
	public void rebuildSprites() {
		// The sprites are sized to the current tile size; the line sprite gets its bounds on each
		// draw instead.
		cellSprite = tileAtlas.createSprite("cell");
		cellSprite.setSize(getWidth(), getHeight());
		lineSprite = tileAtlas.createSprite("line");
		ringSprite = ringAtlas.createSprite("round");
		// The ring takes 70% of the cell, for example 61.6 of 88, and is centred in draw.
		ringSprite.setSize(getWidth() * .7f, getHeight() * .7f);
	}

	public void clearAll() {
		mode = EMPTY;
		colorId = 0;
		sideA = 0;
		sideB = 0;
		first = false;
	}

	public void setRing(boolean ring, int color, boolean first) {
		// Clears first, so with ring false the cell ends up empty.
		clearAll();
		if (ring) {
			mode = RING;
			colorId = color;
			sideA = RING_END;
			this.first = first;
		}
	}

	/**
	 * The path enters this cell through side. An empty cell becomes a line of color whose other
	 * side is otherSide; a ring or an open end takes side as its side B.
	 */
	public void setSide(int side, int color, int otherSide) {
		// An empty cell entered through side 3 with otherSide 0 becomes a line with A = 3 and B =
		// 0, an open end. A ring keeps RING_END as A.
		if (mode == EMPTY) {
			mode = LINE;
			colorId = color;
			sideA = side;
			sideB = otherSide;
		} else {
			sideB = side;
		}
	}

	/** Leads the open end out through side; returns what side B held before, 0 for an open end */
	public int connectSideB(int side) {
		int old = sideB;
		sideB = side;
		return old;
	}

	/** Cuts the path at side, which is returned; the cell keeps its other side and its end opens */
	public int disconnectSide(int side) {
		// A line with A = 3 and B = 1 cut at 3 keeps side 1 as A and opens B; cutting at B only
		// opens B.
		if (side == sideA)
			sideA = sideB;
		sideB = 0;
		return side;
	}

	/** Opens side B and returns what it held */
	public int clearSide() {
		int side = sideB;
		sideB = 0;
		return side;
	}

	/** Takes the cell out of its path; a ring stays a ring */
	public void reset() {
		if (mode == RING)
			sideB = 0;
		else
			clearAll();
	}

	/** The side a walk leaves by when it enters through side: 0 at an open end, 5 at a ring */
	public int getOtherSide(int side) {
		// For a line with A = 3 and B = 1, entering by 1 leaves by 3; entering a ring by its B
		// returns 5, which ends the walk; a side matching neither gives 0.
		if (side == sideA)
			return sideB;
		if (side == sideB)
			return sideA;
		return 0;
	}

	public int getSideA() {
		return sideA;
	}

	public int getSideB() {
		return sideB;
	}

	/** The side a walk from this ring starts by */
	public int getActiveSide() {
		return sideB;
	}

	public int getColorId() {
		return colorId;
	}

	public boolean matchesColor(int color) {
		// Only a ring matches; a line of the same colour does not.
		return mode == RING && colorId == color;
	}

	public boolean hasOpenEnd() {
		// A ring with no exit yet, or a line at the end of an unfinished path.
		return mode != EMPTY && sideB == 0;
	}

	public boolean isEmpty() {
		return mode == EMPTY;
	}

	public boolean isRingMode() {
		return mode == RING;
	}

	public boolean isLineMode() {
		return mode == LINE;
	}

	/** Whether the cell lies on a path */
	public boolean isComplete() {
		// A ring counts only once its path leaves it.
		return mode == LINE || (mode == RING && sideB != 0);
	}

	/** The two characters of the cell in a level code: colour and ring mark, or 00 */
	public String getSpriteName() {
		// Colour 3 gives "31" for its first ring and "32" for the other.
		return mode == RING ? colorId + (first ? "1" : "2") : "00";
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		cellSprite.setPosition(getX(), getY());
		cellSprite.draw(batch, parentAlpha);
		if (mode == EMPTY)
			return;
		lineSprite.setColor(ColorPalette.getColor(colorId));
		// Rings go through here too: side B shows the path leaving, and side A, RING_END, draws
		// nothing.
		drawHalfLine(batch, sideA);
		drawHalfLine(batch, sideB);
		if (mode == RING) {
			ringSprite.setColor(ColorPalette.getColor(colorId));
			ringSprite.setPosition(getX() + (getWidth() - ringSprite.getWidth()) / 2,
					getY() + (getHeight() - ringSprite.getHeight()) / 2);
			// Drawn after the lines, so the ring covers where they meet in the middle.
			ringSprite.draw(batch);
		}
	}

	/** Draws the line from the cell's centre out to side; nothing for 0 or 5 */
	private void drawHalfLine(Batch batch, int side) {
		// For width 90, thick is 30 and the centre square starts at 30, 30 from the cell's corner.
		float thick = getWidth() / 3, halfW = getWidth() / 2, halfH = getHeight() / 2;
		float centreX = getX() + halfW - thick / 2, centreY = getY() + halfH - thick / 2;
		switch (side) {
		case 1:
			// Side 1 runs from the centre square's bottom to the top edge: height 45 + 15 = 60,
			// from 30 to 90. Side 3 mirrors it from the bottom edge.
			lineSprite.setBounds(centreX, centreY, thick, halfH + thick / 2);
			break;
		case 2:
			lineSprite.setBounds(centreX, centreY, halfW + thick / 2, thick);
			break;
		case 3:
			lineSprite.setBounds(centreX, getY(), thick, halfH + thick / 2);
			break;
		case 4:
			lineSprite.setBounds(getX(), centreY, halfW + thick / 2, thick);
			break;
		default:
			// Sides 0 and RING_END end up here and draw nothing.
			return;
		}
		lineSprite.draw(batch);
	}
}
