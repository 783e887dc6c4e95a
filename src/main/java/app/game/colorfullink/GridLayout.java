/*
 * Lays out square cells in an area and finds which cell lies under a point. configure stores the
 * area, padding, spacing and counts, and setGridSize changes only the counts. layoutCells (or
 * relayout) must run after any of these before the getters or hitTest give current values, because
 * cell size, grid size and offsets are worked out only there. hitTest keeps the last cell it hit,
 * which getHitColumn and getHitRow report and which hitTestLast compares against to report only
 * moves into a new cell.
 */
package app.game.colorfullink;

/**
 * Lays out a grid of square cells in an area and finds the cell under a point. Columns run along
 * x and rows along y, both from the grid's bottom left corner; cell places are relative to that
 * corner, which sits at the offset.
 */
public class GridLayout {

	private float areaWidth, areaHeight, areaX, areaY;
	private int rows, columns;
	private float padding, spacing;
	/** When true the cells fit both the width and the height of the area, else the width alone */
	private boolean fitToContent = false;

	private float cellSize, width, height, offsetX, offsetY;
	/**
	 * -1 until the first successful hitTest.
	 */
	private int hitColumn = -1, hitRow = -1;

	public void configure(float width, float height, int rows, int columns, float padding,
			float spacing, float x, float y) {
		this.areaWidth = width;
		this.areaHeight = height;
		this.rows = rows;
		this.columns = columns;
		this.padding = padding;
		this.spacing = spacing;
		this.areaX = x;
		this.areaY = y;
	}

	public void setFitToContent(boolean fitToContent) {
		this.fitToContent = fitToContent;
	}

	public void setGridSize(int size) {
		rows = size;
		columns = size;
	}

	public void relayout() {
		layoutCells();
	}

	/** Works out the cell size, the grid's size and its offset; returns the grid's height */
	public float layoutCells() {
		// With width 480, padding 10, spacing 5 and 5 columns, this gives (480 - 20 - 20) / 5 =
		// 88.
		cellSize = (areaWidth - 2 * padding - (columns - 1) * spacing) / columns;
		if (fitToContent)
			cellSize = Math.min(cellSize, (areaHeight - 2 * padding - (rows - 1) * spacing) / rows);
		width = columns * cellSize + (columns - 1) * spacing;
		height = rows * cellSize + (rows - 1) * spacing;
		offsetX = areaX + (areaWidth - width) / 2;
		// Centred vertically when fitting the content, otherwise placed padding above the bottom
		// of the area.
		offsetY = fitToContent ? areaY + (areaHeight - height) / 2 : areaY + padding;
		return height;
	}

	public float getCellX(int column, int row) {
		// Relative to the grid's corner, so add getOffsetX for an area position; row plays no part
		// here.
		return column * (cellSize + spacing);
	}

	public float getCellY(int column, int row) {
		return row * (cellSize + spacing);
	}

	public float getCellWidth() {
		return cellSize;
	}

	public float getCellHeight() {
		return cellSize;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public float getOffsetX() {
		return offsetX;
	}

	public float getOffsetY() {
		return offsetY;
	}

	/** Finds the cell under x, y (y from the bottom); false outside the grid */
	public boolean hitTest(float x, float y) {
		// The right and top edges lie outside the grid.
		if (x < offsetX || x >= offsetX + width || y < offsetY || y >= offsetY + height)
			return false;
		// With cellSize 88 and spacing 5, x - offsetX = 100 gives 100 / 93 = column 1; a point in
		// a spacing gap counts for the cell to its left, or below it for rows.
		hitColumn = (int) ((x - offsetX) / (cellSize + spacing));
		hitRow = (int) ((y - offsetY) / (cellSize + spacing));
		return true;
	}

	/** Like hitTest, but true only when the cell differs from the last one hit */
	public boolean hitTestLast(float x, float y) {
		// Copies the previous hit before hitTest overwrites it; a miss returns false and keeps the
		// old hit.
		int column = hitColumn, row = hitRow;
		return hitTest(x, y) && (column != hitColumn || row != hitRow);
	}

	public int getHitColumn() {
		return hitColumn;
	}

	public int getHitRow() {
		return hitRow;
	}
}
