/*
 * Runs one puzzle board screen: it builds a square grid of pooled Tile actors and a scene2d stage
 * with a menu button, stat labels and a result dialog, and newLevel places rings from the saved
 * level code each time the screen is shown. A move goes through tryMove, which joins the selected
 * cell to an adjacent touched cell. Reaching a ring calls onPairConnected, which walks the path
 * with walkFromTouch and updates the connections array, the coverage and the labels, then shows a
 * dialog. The walk methods share the row, column and direction fields, and follow the direction
 * codes in the class comment until a 0 or 5 stops them. render animates the level label's color
 * and draws pooled particle effects over the stage.
 */
package app.game.colorfullink;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ColorAction;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.ReflectionPool;

import java.util.Random;

/**
 * Directions used by the path walks: 1 = next column, 2 = next row,
 * 3 = previous column, 4 = previous row; 0 and 5 end a walk.
 */
public class ColorBoardScreen implements Screen{

	/**
	 * Replaced with a fresh action in render whenever the level label has no action running.
	 */
	private ColorAction colorAction;
	private SpriteBatch batch;
	GridLayout grid;
	/**
	 * Screen size read once in the constructor; resize does not update it.
	 */
	float screenH;
	private float screenW;
	/**
	 * The selected cell, which tryMove extends a path from.
	 */
	int selRow,selCol;

	boolean allLevelsSolved = false;
	boolean trailShown = false;
	/**
	 * Holds PooledEffect objects; render draws each one and returns it to its pool once it
	 * completes.
	 */
	Array effects = new Array();
	int boardSize = 5;
	int moveCount = 0;
	/**
	 * Set to boardSize-1 in the constructor and in newLevel; showResult compares moveCount against
	 * it.
	 */
	int moveLimit = 4;
	int lastColor = 0;

	/** Ring found at the end of the last walk of findEndpoint */
	private int endRing;
	/**
	 * Pair number of the path being drawn, with 0 meaning none. clearPath uses it as
	 * connections[heldColor-1], so it must be at least 1 there.
	 */
	int heldColor = 0;
	private int coverage = 0;//Percentage of complete cells on the board
	/**
	 * The cell most recently touched, which tryMove tests for adjacency to the selected cell.
	 */
	int curRow,curCol;
	boolean covered = false;//True when coverage is 100%
	private boolean allConnected = false;
	private boolean canReportNotCovered = true;	//The not covered dialog is shown once per level

	/**
	 * One flag per pair, boardSize-1 entries, indexed by pair number minus 1.
	 */
	private boolean[] connections;
	/**
	 * Tiles are obtained from here when a board is built and freed back in resizeBoard.
	 */
	private Pool cellPool;
	private TextureAtlas atlas;
	ParticleEffectPool touchPool;
	ParticleEffectPool.PooledEffect touchInstance;
	ParticleEffect particle;

	private Stage stage;
	private Group boardGroup;
	private Table tableBottom;
	Image imageTop,smallImage;
	private Dialog solvedDialog;
	private String nextDialog,coverDialog,movesDialog,
				   congratsDialog,pairsText,coveredText;
	/**
	 * Saved level string: two size digits, then two characters per cell.
	 */
	String levelCode;
	String okDialog;
	String movesText;

	/** For messages of the progress of the level */
	Label messageLabel;
	TextButton okButton,moreGamesButton,shareButton;
	private TextButton menuButton;

	private Label statusLabel,levelLabel,warningLabel,pairsLabel,coverageLabel;
	Label cornerLabel;

	boolean moveMade=false;	//There was a move made successfully
	/**
	 * Direction that clearPath moves next.
	 */
	private int walkDirFrom;


	/** Color variables for the title animation */
	int color1 = 0,oldColor=0;
	/**
	 * Read position in levelCode while newLevel places the rings.
	 */
	int stringTrail=0;
	int variant = 1;
	/**
	 * Set when walkFromTouch finds a cell of the requested color; it also ends the outer search
	 * loop.
	 */
	private boolean found = false;
	private Random rand = new Random();

	/** Walk positions and directions */
	private int row,col,walkRow,walkCol,traceRow,traceCol,nextWalkDir;
    /**
     * off keeps the findEndpoint and walkFromTouch loops running; erasing keeps the clearPath loop
     * running.
     */
    private boolean off,erasing;

	/** Follows the path from a cell to one of its ends and returns the ring found there */
	final int findEndpoint(int startRow, int startCol) {
		// The walk starts on the given cell, and its first step is the direction stored in that
		// cell's side A.
		walkRow = startRow;
		walkCol = startCol;
		nextWalkDir = cells[walkRow][walkCol].getSideA();
		off=true;//Starts from this cell
		// Each step moves one cell, then asks the new cell for its other side, given the side it
		// was entered by. For example, moving in direction 1 (next column) enters the new cell
		// through side 3, so getOtherSide(3) gives the next direction. There is no bounds check,
		// so a path must end in 0 or 5 before it would leave the grid.
		while(off){
			switch (nextWalkDir) {
			case 4:
				walkRow--;
				nextWalkDir = cells[walkRow][walkCol].getOtherSide(2);
				break;
			case 1:
				walkCol++;
				nextWalkDir = cells[walkRow][walkCol].getOtherSide(3);
				break;
			case 2:
				walkRow++;
				nextWalkDir = cells[walkRow][walkCol].getOtherSide(4);
				break;
			case 3:
				walkCol--;
				nextWalkDir = cells[walkRow][walkCol].getOtherSide(1);
				break;
			case 0:
				// The value returned comes from the start cell: its side A when the walk stops on
				// 0, its side B when it stops on 5.
				endRing = cells[startRow][startCol].getSideA();
				off=false;
				break;
			case 5:
				endRing = cells[startRow][startCol].getSideB();
				off=false;
				break;
			}
		}
		return endRing;
	}
	/**
	 * Indexed [row][col]; it is boardSize by boardSize and is rebuilt by resizeBoard.
	 */
	Tile[][] cells;

    String allSolvedDialog;


	/**
	 * Builds the whole screen once: assets, dialog, labels, table layout and the tile grid, in
	 * that order.
	 */
	public ColorBoardScreen(int boardSize) {
		/** Animation controller for colors */
		colorAction = Actions.action(ColorAction.class);// Color animation
		colorAction.setDuration(GameConfig.fadeDuration);
		// Back key presses reach the game instead of closing the app.
		Gdx.input.setCatchBackKey(true);
		batch = new SpriteBatch();
		grid = new GridLayout();
		screenH = Gdx.graphics.getHeight();
		screenW  = Gdx.graphics.getWidth();

		this.boardSize = boardSize;
		// For example, boardSize 5 allows 4 moves for a perfect result and has 4 pairs at the next
		// line.
		this.moveLimit = this.boardSize-1;
		connections = new boolean[this.boardSize-1];
		for(int n=0;n<connections.length;n++){
			connections[n]=false;
		}

		/** Board Player variables **/
		cellPool = new ReflectionPool(Tile.class);
		atlas = new TextureAtlas("board2.atlas");
		particle = new ParticleEffect();
		particle.load(Gdx.files.internal("Particles/touch.p"), atlas);
		particle.scaleEffect(Dimens.particleScale);
		// Raises the top of the first emitter's particle life range to 400 ms.
		ParticleEmitter.ScaledNumericValue life = particle.getEmitters().get(0).getLife();
		life.setHigh(400);
		// Pool that starts with room for 1 effect and keeps at most 2 freed effects.
		touchPool = new ParticleEffectPool(particle,1,2);
		touchInstance = touchPool.obtain();
		// Tile's shared atlases must be set before any tile calls rebuildSprites below.
		Tile.setTileAtlas(atlas);
		Tile.setRingAtlas(ColorfulInkGame.getInstance().getSkin().getAtlas());

		boardGroup = new Group();
		tableBottom = new Table();
		tableBottom.setFillParent(true);
		stage = new Stage();
		/** Dialog box for Game Display */
		imageTop = new Image(ColorfulInkGame.getInstance().getSkin(), "button_p");
		smallImage = new Image(ColorfulInkGame.getInstance().getSkin(), "button_p");
		imageTop.setColor(Color.DARK_GRAY);
		smallImage.setColor(Color.DARK_GRAY);
		solvedDialog = new ResultDialog(this, "", ColorfulInkGame.getInstance().getSkin());
		solvedDialog.setWidth(screenW);

		/**Load strings from resources **/
		nextDialog= ColorfulInkGame.getInstance().getString("Next");
		movesDialog= ColorfulInkGame.getInstance().getString("YouSolved");
		okDialog=ColorfulInkGame.getInstance().getString("OK");
		coverDialog=ColorfulInkGame.getInstance().getString("Cover");
		congratsDialog= ColorfulInkGame.getInstance().getString("Perfect");
		allSolvedDialog = ColorfulInkGame.getInstance().getString("AllSolved");

		/** Create message label for the centered text **/
		messageLabel = new Label(coverDialog, ColorfulInkGame.getInstance().getSkin());
		messageLabel.setWrap(true);
		messageLabel.setFontScale(Dimens.toFontScale(Dimens.wrapFontSize));
		messageLabel.setAlignment(Align.center);

		// A thin strip 10 pixels high across the full width sits above the message.
		solvedDialog.getContentTable().add(imageTop).width(screenW).height(10).row();
		solvedDialog.getContentTable().add(messageLabel).width(Dimens.wrapWidth).padTop(Dimens.innerPad).row();
		solvedDialog.getButtonTable().padTop(Dimens.innerPad).padBottom(Dimens.innerPad);
		solvedDialog.getContentTable().padTop(Dimens.innerPad);

		// Result dialog buttons
		okButton = new TextButton(nextDialog, ColorfulInkGame.getInstance().getSkin());
		okButton.setSize(Dimens.unit * 3, Dimens.unit);
		okButton.getLabel().setFontScale(Dimens.toFontScale(Dimens.buttonFontSize));
		okButton.setColor(Color.DARK_GRAY);

		moreGamesButton = new TextButton(ColorfulInkGame.getInstance().getString("MoreGames2"), ColorfulInkGame.getInstance().getSkin());
		moreGamesButton.setSize(Dimens.unit*3,Dimens.unit);
		moreGamesButton.getLabel().setFontScale(Dimens.toFontScale(Dimens.buttonFontSize));
		moreGamesButton.setColor(Color.DARK_GRAY);
		moreGamesButton.getLabel().setWidth(Dimens.unit);
		shareButton = new TextButton(ColorfulInkGame.getInstance().getString("Share"), ColorfulInkGame.getInstance().getSkin());
		shareButton.getLabel().setFontScale(Dimens.toFontScale(Dimens.buttonFontSize));
		shareButton.setSize(Dimens.barHeight*2, Dimens.barHeight);
		shareButton.setColor(Color.DARK_GRAY);
		//Layout for these three buttons
		solvedDialog.getButtonTable().add(moreGamesButton).size(Dimens.unit*2.3f, Dimens.unit*1.5f).padBottom(Dimens.innerPad).right();
		solvedDialog.getButtonTable().add(shareButton).size(Dimens.unit*2.3f, Dimens.unit*1.5f).padBottom(Dimens.innerPad).left().row();
		solvedDialog.button(okButton, true);
		// colspan 2 puts the OK button under both buttons of the row above; the bottom image also
		// spans both columns.
		solvedDialog.getButtonTable().getCell(okButton).size(Dimens.unit*4.6f, Dimens.unit).padBottom(Dimens.innerPad).center().colspan(2).row();
		solvedDialog.getButtonTable().add(smallImage).width(Gdx.graphics.getWidth()).height(Dimens.imageHeight).colspan(2);

		/** Labels and Text Buttons for the Game Progress Array **/
		levelLabel = new Label("-", ColorfulInkGame.getInstance().getSkin());
		levelLabel.setFontScale(Dimens.toFontScale(Dimens.accentFontSize));
		/** Warning label **/
		warningLabel = new Label("", ColorfulInkGame.getInstance().getSkin());
		warningLabel.setFontScale(Dimens.toFontScale(20));
		warningLabel.setColor(Color.RED);
		statusLabel = new Label(null, ColorfulInkGame.getInstance().getSkin());
		statusLabel.setFontScale(Dimens.toFontScale(20));
		statusLabel.setColor(Color.GREEN);

		/** Corner strings **/
		pairsText= ColorfulInkGame.getInstance().getString("Pairs");
		coveredText= ColorfulInkGame.getInstance().getString("Covered");
		movesText= ColorfulInkGame.getInstance().getString("Moves");
		pairsLabel = new Label("-", ColorfulInkGame.getInstance().getSkin());
		pairsLabel.setFontScale(Dimens.toFontScale(Dimens.statFontSize));
		coverageLabel = new Label("-", ColorfulInkGame.getInstance().getSkin());
		coverageLabel.setFontScale(Dimens.toFontScale(Dimens.statFontSize));
		coverageLabel.setAlignment(Align.right);
		cornerLabel = new Label(movesText+" "+moveCount+"/"+moveLimit, ColorfulInkGame.getInstance().getSkin());
		cornerLabel.setAlignment(Align.center);
		cornerLabel.setFontScale(Dimens.toFontScale(Dimens.statFontSize));

		/** Main menu button **/
		menuButton = new TextButton(ColorfulInkGame.getInstance().getString("ToMenu"), ColorfulInkGame.getInstance().getSkin());
		menuButton.getLabel().setFontScale(Dimens.toFontScale(Dimens.menuFontSize));
		menuButton.setSize(Dimens.barHeight*2,Dimens.barHeight);
		menuButton.setColor(Color.DARK_GRAY);
		menuButton.addListener(new BackListener(this));
        shareButton.addListener(new MenuListener(this));
        moreGamesButton.addListener(new ResetListener(this));

		// Table rows: the menu button and level title; then pairs, moves and coverage; then
		// statusLabel, which expands to fill the middle and marks the board area; then a bottom
		// row.
		tableBottom.row().padTop(Dimens.topPad);
		tableBottom.add(menuButton).left().height(Dimens.barHeight).width(Dimens.barHeight*3).padLeft(Dimens.sidePad);
		tableBottom.add(levelLabel).right().height(Dimens.barHeight).colspan(2).padRight(Dimens.sidePad);
		tableBottom.row().padTop(Dimens.gridGap);
		tableBottom.add(pairsLabel).expandX().left().padLeft(Dimens.sidePad).width(Dimens.statFontSize*6);
		tableBottom.add(cornerLabel).expandX().center();
		tableBottom.add(coverageLabel).expandX().right().padRight(Dimens.sidePad).width(Dimens.statFontSize*6);
		tableBottom.row();
		tableBottom.add(statusLabel).expand().colspan(3).center().fill();
		tableBottom.row().padBottom(Dimens.bottomPad);

		// With this flag set, the bottom row gets three extra buttons; otherwise it holds only the
		// warning label, spanning all three columns.
		if(BuiltForDemo){
			TextButton saveButton = new TextButton("Save", ColorfulInkGame.getInstance().getSkin());
			saveButton.getLabel().setFontScale(Dimens.toFontScale(20));
			saveButton.addListener(new RefreshListener(this));

			TextButton nextButton = new TextButton("Next", ColorfulInkGame.getInstance().getSkin());
			nextButton.getLabel().setFontScale(Dimens.toFontScale(20));
			nextButton.addListener(new NextLevelListener(this));

			TextButton variantButton = new TextButton("1", ColorfulInkGame.getInstance().getSkin());
			variantButton.getLabel().setFontScale(Dimens.toFontScale(20));
            variantButton.addListener(new ColorCycleListener(this,variantButton));

			tableBottom.add(variantButton).expandX().center().height(40);
			tableBottom.add(nextButton).expandX().center().height(40);
			tableBottom.add(saveButton).expandX().center().height(40);
		}else{
			tableBottom.add(warningLabel).expandX().center().colspan(3);
		}
		stage.addActor(tableBottom);
		// Drawing once lays out the table, so statusLabel has its final position and size before
		// the grid is fitted into it.
		stage.draw();
		// Fits a boardSize by boardSize grid, with gridGap spacing, into the area of statusLabel.
		grid.configure(statusLabel.getWidth(), statusLabel.getHeight(), this.boardSize, this.boardSize, Dimens.gridGap, 0, statusLabel.getX(), statusLabel.getY());
		grid.setFitToContent(true);
		grid.relayout();

		cells = new Tile[this.boardSize][this.boardSize];
        //Rebuild the board and rebuild sprites
		for (int row = 0; row < this.boardSize; row++) {
			for (int col = 0; col < this.boardSize; col++) {
				// Tile positions are relative to boardGroup, which is moved to the grid offset
				// after the loop.
				cells[row][col] = (Tile) cellPool.obtain();
				cells[row][col].setPosition(grid.getCellX(row, col), grid.getCellY(row, col));
				cells[row][col].setSize(grid.getCellWidth(), grid.getCellHeight());
				cells[row][col].rebuildSprites();
				boardGroup.addActor(cells[row][col]);
			}
		}
		boardGroup.setPosition(grid.getOffsetX(), grid.getOffsetY());
		boardGroup.setSize(grid.getWidth(), grid.getHeight());
		stage.addActor(boardGroup);
	}

	/** Marks a pair as connected when its path is complete and shows the result dialogs **/
	final void onPairConnected(int pair){
		// walkFromTouch is true only when the walk from the first cell of this color ends on a 5.
		if(walkFromTouch(pair)){//Player checks end of pathway
			// pair must be 1..boardSize-1, or this index is out of range.
			connections[pair-1] = true;//Shows paths in your level state array
			if(allPairsConnected()){
				allConnected = true;
				updateCoverage();
				// canReportNotCovered is reset only in newLevel, so this dialog appears at most
				// once per level.
				if(covered==false&&canReportNotCovered==true){
					Gdx.app.log("LevelNotCovered",("LevelNotCovered"));
					ColorfulInkGame.getInstance().reportLevelNotCovered();
					canReportNotCovered=false;
					messageLabel.setText(coverDialog);
					okButton.setText(okDialog);
					solvedDialog.show(stage);
				}
			}else{
				allConnected = false;
			}
			// The result dialog needs every pair connected and every cell complete; with pairs
			// connected but cells left empty, only the cover dialog above is shown.
			if(covered==true&&allConnected==true){
				showResult();
			}
		}
	}
	private void clearCells(){
		for (int row = 0; row < boardSize; row++) {
			for (int col = 0; col < boardSize; col++) {
				cells[row][col].clearAll();
			}
		}
	}

	private void showResult() {
		Gdx.app.log("2",String.valueOf(2));
		// With boardSize 5 the limit is 4, so 5 moves reports levelSolved(false), while 4 or fewer
		// reports levelSolved(true) with the perfect message.
		if(moveCount>moveLimit){
			ColorfulInkGame.getInstance().levelSolved(false);
			messageLabel.setText(movesDialog);
		}else{
			ColorfulInkGame.getInstance().levelSolved(true);
			messageLabel.setText(congratsDialog);
		}
		okButton.setText(nextDialog);
		solvedDialog.show(stage);

	}

	/**
	 * Counts the set flags, writes the count to the pairs label, and returns true only if every
	 * flag is set; an empty array returns true.
	 */
	private boolean allPairsConnected() {
		boolean x = true;
		int connectedTemp = 0;
		for (boolean val : connections) {
			if (val)connectedTemp++;
			else{
				x = false;
			}
		}
		pairsLabel.setText(pairsText+" "+String.valueOf(connectedTemp)+"/"+String.valueOf(connections.length));

		return x;
	}
	/**
	 * Counts complete cells and converts the count to an integer percentage, truncating.
	 */
	final boolean updateCoverage() {
		int cs = 0;
		for(int row = 0; row < boardSize; row++){
			for(int col = 0; col < boardSize; col++){
				if(cells[row][col].isComplete()){
					cs++;
				}
			}
		}
		// Integer division: on a 5x5 board, 24 complete cells give 2400/25 = 96, so covered is set
		// only when every cell is complete.
		coverage = cs*100/(boardSize*boardSize);
		coverageLabel.setText(coveredText+" "+String.valueOf(coverage)+"%");
		/**When level is covered.**/
		if(coverage==100){
			covered=true;
		}else{
			covered=false;
		}
		return covered;
	}

	/**
	 * Replaces the tile grid with one of a new size; moveLimit and the labels are reset from the
	 * new size in newLevel.
	 */
	public void resizeBoard(int boardS){
		Gdx.app.log("updateBoard",String.valueOf(boardS));
		for (int row = 0; row < boardSize; row++) {
			for (int col = 0; col < boardSize; col++) {
				// Each tile leaves the group before it returns to the pool, so a reused tile is
				// never still attached to the old board.
				cells[row][col].remove();
				cellPool.free(cells[row][col]);
			}
		}
		boardSize = boardS;
		// A fresh array sized for the new number of pairs, boardS-1.
		connections = new boolean[boardSize-1];
		for(int n=0;n<connections.length;n++){
			connections[n]=false;
		}
		grid.setGridSize(boardSize);
		grid.relayout();
		cells = new Tile[boardSize][boardSize];
		//Rebuild the board and rebuild sprites
		for (int row = 0; row < boardSize; row++) {
			for (int col = 0; col < boardSize; col++) {
				cells[row][col] = (Tile) cellPool.obtain();
				cells[row][col].setPosition(grid.getCellX(row, col), grid.getCellY(row, col));
				cells[row][col].setSize(grid.getCellWidth(), grid.getCellHeight());
				cells[row][col].rebuildSprites();
				boardGroup.addActor(cells[row][col]);
			}
		}
	}
	/**
	 * A move happens only when the touched cell is the selected cell's orthogonal neighbor; a
	 * diagonal or the same cell returns false. The touched cell's side facing the selected cell is
	 * set with heldColor, and the selected cell's side B is connected toward the touched cell. For
	 * example, touching the cell to the right gives the new cell side 3 and calls connectSideB(1).
	 */
	public boolean tryMove() {
		moveMade = false;

		if(curRow==selRow){
			if(curCol==(selCol+1)){
				if(cells[selRow][selCol].hasOpenEnd()){
					cells[curRow][curCol].setSide(3, heldColor, cells[selRow][selCol].connectSideB(1));
				}
				// The move counts even when the selected cell has no open end and nothing is
				// drawn.
				moveMade=true;
			}
			if(curCol==(selCol-1)){
				if(cells[selRow][selCol].hasOpenEnd()){
					cells[curRow][curCol].setSide(1, heldColor, cells[selRow][selCol].connectSideB(3));
				}
				moveMade=true;
			}
		}
		if(curCol==selCol){
			if(curRow==(selRow+1)){
				if(cells[selRow][selCol].hasOpenEnd()){
					cells[curRow][curCol].setSide(4, heldColor, cells[selRow][selCol].connectSideB(2));
				}
				moveMade=true;
			}
			if(curRow==(selRow-1)){
				if(cells[selRow][selCol].hasOpenEnd()){
					cells[curRow][curCol].setSide(2, heldColor, cells[selRow][selCol].connectSideB(4));
				}
				moveMade=true;
			}
		}
		if (moveMade) {
			// The selection moves to the cell the grid reports as hit, so the next move extends
			// from there.
			selRow = grid.getHitColumn();
			selCol = grid.getHitRow();

			// Reaching a ring checks that pair and sets heldColor to 0.
			if(cells[selRow][selCol].isRingMode()){
				onPairConnected(heldColor);
				heldColor=0;
			}
		}
		return moveMade;
	}

	/**
	 * Resets every cell on the path leaving the start cell in direction walkDirTo, until a 0 or 5
	 * stops the walk. The start cell itself is not reset. heldColor must be at least 1, since it
	 * indexes connections. Returns whether the start cell is now empty.
	 */
	protected boolean clearPath(int startRow,int startCol,int walkDirTo) {
		// The walk starts at the start cell but moves before it resets anything, so the start cell
		// is kept.
		row = startRow;col = startCol;
		walkDirFrom = walkDirTo;
		erasing=true;
		while(erasing){
			switch (walkDirFrom) {
			case 4:
				row--;
				// The exit direction is read before reset, since the reset tile no longer holds
				// the path.
				walkDirFrom = cells[row][col].getOtherSide(2);
				cells[row][col].reset();
				break;
			case 1:
				col++;
				walkDirFrom = cells[row][col].getOtherSide(3);
				cells[row][col].reset();
				break;
			case 2:
				row++;
				walkDirFrom = cells[row][col].getOtherSide(4);
				cells[row][col].reset();
				break;
			case 3:
				col--;
				walkDirFrom = cells[row][col].getOtherSide(1);
				cells[row][col].reset();
				break;
			case 0:
				erasing=false;
				break;
			case 5:
				erasing=false;
				break;
			}
		}
		// The held pair is marked unconnected whether or not it was connected; the call below
		// refreshes the pairs label.
		connections[heldColor-1]=false;//This pair is no longer connected
		allPairsConnected();
		return cells[startRow][startCol].isEmpty();
	}
	/**
	 * Writes the size as two digits (7 becomes "07", 12 stays "12"), then each cell's sprite name,
	 * row by row; newLevel reads this back as two characters per cell after the prefix.
	 */
	public void saveLevelCode(){
			String level0 = "";
			if(boardSize<10){
				level0 = "0"+String.valueOf(boardSize);
			}else{
				level0=String.valueOf(boardSize);
			}
			for(int row=0;row<boardSize;row++){
				for(int col=0;col<boardSize;col++){
					level0=level0+cells[row][col].getSpriteName();
				}
			}
			ColorfulInkGame.getInstance().saveLevelState(level0);
		}

	/**
	 * Finds the first cell of the given color in row-major order, then follows the path from that
	 * cell's active side. It returns true only if the walk ends on a 5; ending on a 0 returns
	 * false.
	 */
	public boolean walkFromTouch(int colorType) {
		/** Determines whether this ring has a corresponding path **/
        boolean isConnection=false;
		/** First, check if any cells match starting color **/
        found = false;
		for(int row = 0; row < boardSize;row++){
			for(int col = 0; col < boardSize; col++){
				if(cells[row][col].matchesColor(colorType)){
                    found = true;
                    traceRow = row;
                    traceCol = col;
					// This break leaves only the column loop; the found check below leaves the row
					// loop.
					break;
                }
			}
            if(found){
                break;
            }
		}
		nextWalkDir = cells[traceRow][traceCol].getActiveSide();
		off = true;
		while(off){
			switch (nextWalkDir) {
				case 4:
					traceRow--;
					nextWalkDir = cells[traceRow][traceCol].getOtherSide(2);
					break;
				case 1:
					traceCol++;
					nextWalkDir = cells[traceRow][traceCol].getOtherSide(3);
					break;
				case 2:
					traceRow++;
					nextWalkDir = cells[traceRow][traceCol].getOtherSide(4);
					break;
				case 3:
					traceCol--;
					nextWalkDir = cells[traceRow][traceCol].getOtherSide(1);
					break;
				case 0:
					off=false;
					break;
				case 5:
					isConnection=true;
					off=false;
					break;
			}
		}
		return isConnection;
	}
	/** Loads the saved level code, reading the cells from a random corner **/
 	public void newLevel(){
		// Starts at -1, so corner cases 1 and 3, which do not set it, walk the rows backward.
		int rowStep = -1;
		allLevelsSolved = false;

        /** Choose a new color set **/
		ColorPalette.shufflePalette();
		levelLabel.setText(ColorfulInkGame.getInstance().getLevelTitle());
		canReportNotCovered=true;
		moveCount = 0;
        moveLimit = boardSize - 1;
		lastColor = 0;
		cornerLabel.setText(movesText+" "+moveCount+"/"+moveLimit);
		for (int n = 0; n < connections.length; n++) {
			connections[n] = false;
		}
		pairsLabel.setText(pairsText+" "+"0/"+connections.length);
		coverageLabel.setText(coveredText+" 0%");
		/** Load saved level w/State**/
		levelCode = ColorfulInkGame.getInstance().getCurrentLevelState();
		if(levelCode==null||levelCode.isEmpty()){
			clearCells();
		}else{
			int rowEnd = boardSize;
			int colEnd = boardSize;
			int colStep;
			int rowPos;
			int colPos;
			// Picks a start corner: default top-left, 1 last row and first column, 2 first row and
			// last column, 3 bottom-right. Each step is +1 or -1 toward the opposite end, which is
			// one past the last index.
			switch(rand.nextInt(4)){
				case 1:
					rowPos = boardSize-1;
					colEnd = boardSize;
					colPos = 0;
					rowEnd = -1;
					colStep = 1;
					break;
				case 2:
					rowEnd = boardSize;
					colPos = boardSize-1;
					rowPos = 0;
					colStep = -1;
					colEnd = -1;
					rowStep = 1;
					break;
				case 3:
					rowPos = boardSize-1;
					colPos = boardSize-1;
					rowEnd = -1;
					colEnd = -1;
					colStep = -1;
					break;
				default:
					rowStep = 1;
					colPos = 0;
					rowPos = 0;
					colStep = 1;
					break;
			}
			// Randomly reads the code row by row or column by column. Together with the corner,
			// the same code can yield mirrored, rotated or transposed boards. For example, column
			// order from the top-left corner puts the second stored cell at [1][0] rather than
			// [0][1].
			if(rand.nextBoolean()){
				/** Read row by row **/
				if(levelCode!=null){
					Gdx.app.log("!","1 ");
					stringTrail=2;//Cell data starts after the two size digits, two characters per cell
					// Picks the increasing loop when the row step is +1, and the decreasing one
					// when it is -1.
					if(rowPos<rowEnd){
						for(;rowPos<rowEnd;rowPos=rowPos+rowStep){
							if(colPos<colEnd){
								for(int colIndex=colPos;colIndex<colEnd;colIndex=colIndex+colStep){
									cells[rowPos][colIndex].clearAll();
									// The second character of each pair picks the ring: "1" calls
									// setRing with true, "2" with false, and any other character
									// leaves the cell cleared. Only then is the first character
									// parsed as a single-digit color. A 5x5 board needs 2+50 = 52
									// characters; a shorter code makes substring throw.
									if(levelCode.substring(stringTrail+1,stringTrail+2).equalsIgnoreCase("1")){
										cells[rowPos][colIndex].setRing(true, Integer.parseInt(levelCode.substring(stringTrail, stringTrail+1)),true);
									}
									if(levelCode.substring(stringTrail+1,stringTrail+2).equalsIgnoreCase("2")){
										cells[rowPos][colIndex].setRing(true, Integer.parseInt(levelCode.substring(stringTrail, stringTrail+1)),false);
									}
									stringTrail=stringTrail+2;
								}
							}else{
								for(int colIndex=colPos;colIndex>colEnd;colIndex=colIndex+colStep){
									cells[rowPos][colIndex].clearAll();
									if(levelCode.substring(stringTrail+1,stringTrail+2).equalsIgnoreCase("1")){
										cells[rowPos][colIndex].setRing(true, Integer.parseInt(levelCode.substring(stringTrail, stringTrail+1)),true);
									}
									if(levelCode.substring(stringTrail+1,stringTrail+2).equalsIgnoreCase("2")){
										cells[rowPos][colIndex].setRing(true, Integer.parseInt(levelCode.substring(stringTrail, stringTrail+1)),false);
									}
									stringTrail=stringTrail+2;
								}
							}
						}
					}else{
						// Same per-cell decoding as above, walking the rows from the last row up.
						for(;rowPos>rowEnd;rowPos=rowPos+rowStep){
							if(colPos<colEnd){
								for(int colIndex=colPos;colIndex<colEnd;colIndex=colIndex+colStep){
									cells[rowPos][colIndex].clearAll();
									if(levelCode.substring(stringTrail+1,stringTrail+2).equalsIgnoreCase("1")){
										cells[rowPos][colIndex].setRing(true, Integer.parseInt(levelCode.substring(stringTrail, stringTrail+1)),true);
									}
									if(levelCode.substring(stringTrail+1,stringTrail+2).equalsIgnoreCase("2")){
										cells[rowPos][colIndex].setRing(true, Integer.parseInt(levelCode.substring(stringTrail, stringTrail+1)),false);
									}
									stringTrail=stringTrail+2;
								}
							}else{
								for(int colIndex=colPos;colIndex>colEnd;colIndex=colIndex+colStep){
									cells[rowPos][colIndex].clearAll();
									if(levelCode.substring(stringTrail+1,stringTrail+2).equalsIgnoreCase("1")){
										cells[rowPos][colIndex].setRing(true, Integer.parseInt(levelCode.substring(stringTrail, stringTrail+1)),true);
									}
									if(levelCode.substring(stringTrail+1,stringTrail+2).equalsIgnoreCase("2")){
										cells[rowPos][colIndex].setRing(true, Integer.parseInt(levelCode.substring(stringTrail, stringTrail+1)),false);
									}
									stringTrail=stringTrail+2;
								}
							}
						}
					}
				}
			}else if(levelCode!=null){
				/** Read column by column **/
				stringTrail=2;//Cell data starts after the two size digits, two characters per cell
				// Same decoding with columns as the outer loop, so consecutive cell pairs fill a
				// column before the next one.
				if(colPos<colEnd){
					for(;colPos<colEnd;colPos=colPos+colStep){
						if(rowPos<rowEnd){
							for(int rowIndex=rowPos;rowIndex<rowEnd;rowIndex=rowIndex+rowStep){
								cells[rowIndex][colPos].clearAll();
								if(levelCode.substring(stringTrail+1,stringTrail+2).equalsIgnoreCase("1")){
									cells[rowIndex][colPos].setRing(true, Integer.parseInt(levelCode.substring(stringTrail, stringTrail+1)),true);
								}
								if(levelCode.substring(stringTrail+1,stringTrail+2).equalsIgnoreCase("2")){
									cells[rowIndex][colPos].setRing(true, Integer.parseInt(levelCode.substring(stringTrail, stringTrail+1)),false);
								}
								stringTrail=stringTrail+2;
							}
						}else{
							for(int rowIndex=rowPos;rowIndex>rowEnd;rowIndex=rowIndex+rowStep){
								cells[rowIndex][colPos].clearAll();
								if(levelCode.substring(stringTrail+1,stringTrail+2).equalsIgnoreCase("1")){
									cells[rowIndex][colPos].setRing(true, Integer.parseInt(levelCode.substring(stringTrail, stringTrail+1)),true);
								}
								if(levelCode.substring(stringTrail+1,stringTrail+2).equalsIgnoreCase("2")){
									cells[rowIndex][colPos].setRing(true, Integer.parseInt(levelCode.substring(stringTrail, stringTrail+1)),false);
								}
								stringTrail=stringTrail+2;
							}
						}
					}
				}else{
					// Decreasing columns, for corners that start at the last column.
					for(;colPos>colEnd;colPos=colPos+colStep){
						if(rowPos<rowEnd){
							for(int rowIndex=rowPos;rowIndex<rowEnd;rowIndex=rowIndex+rowStep){
								cells[rowIndex][colPos].clearAll();
								if(levelCode.substring(stringTrail+1,stringTrail+2).equalsIgnoreCase("1")){
									cells[rowIndex][colPos].setRing(true, Integer.parseInt(levelCode.substring(stringTrail, stringTrail+1)),true);
								}
								if(levelCode.substring(stringTrail+1,stringTrail+2).equalsIgnoreCase("2")){
									cells[rowIndex][colPos].setRing(true, Integer.parseInt(levelCode.substring(stringTrail, stringTrail+1)),false);
								}
								stringTrail=stringTrail+2;
							}
						}else{
							for(int rowIndex=rowPos;rowIndex>rowEnd;rowIndex=rowIndex+rowStep){
								cells[rowIndex][colPos].clearAll();
								if(levelCode.substring(stringTrail+1,stringTrail+2).equalsIgnoreCase("1")){
									cells[rowIndex][colPos].setRing(true, Integer.parseInt(levelCode.substring(stringTrail, stringTrail+1)),true);
								}
								if(levelCode.substring(stringTrail+1,stringTrail+2).equalsIgnoreCase("2")){
									cells[rowIndex][colPos].setRing(true, Integer.parseInt(levelCode.substring(stringTrail, stringTrail+1)),false);
								}
								stringTrail=stringTrail+2;
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Read by the constructor to choose the bottom row's contents.
	 */
	boolean BuiltForDemo = false;
	@Override
	public void render(float delta) {
		// Starts a new fade only when the previous one has finished.
		if(levelLabel.getActions().size==0){
			colorAction = Actions.action(ColorAction.class);// Color animation
			colorAction.setDuration(GameConfig.fadeDuration);
			Random randy = new Random();
			// Rerolls until the color differs from the last one. The first time, color1 and
			// oldColor are both 0 and any roll in 1..colorCount exits. Later calls need at least
			// two palette colors to leave the loop.
			while(oldColor==color1){
				color1 = randy.nextInt(ColorPalette.colorCount)+1;
			}
			oldColor = color1;
			colorAction.setEndColor(ColorPalette.getColor(color1));
			levelLabel.addAction(colorAction);
		}
		// The dialog message and OK button follow the label's current animated color.
		messageLabel.setColor(levelLabel.getColor());
		okButton.setColor(levelLabel.getColor());

		stage.act(delta);
		stage.draw();
		batch.begin();
		// The loop walks backward so removeIndex does not skip the next effect. Effects are drawn
		// with their own batch after the stage, so they appear on top.
		for (int i = effects.size - 1; i >= 0; i--) {
			PooledEffect fx = (PooledEffect) effects.get(i);
			fx.draw(batch, delta);
			if (fx.isComplete()) {
				// Returns the finished effect to its pool for reuse.
				fx.free();
				effects.removeIndex(i);
			}
		}
		batch.end();
	}

	/**
	 * Layout is fixed at construction, so size changes are ignored.
	 */
	@Override
	public void resize(int width, int height) {
	}

	/**
	 * Each show starts the level anew and reinstalls input.
	 */
	@Override
	public void show() {
		/** Setup the level **/
		newLevel();
		//Setup the input processor
		GameInputProcessor inputProcessor = new GameInputProcessor(this);
		InputMultiplexer inputMultiplexer = new InputMultiplexer();
		// The stage is added first, so the UI gets touches first, and only events it leaves
		// unhandled reach the game input processor.
		inputMultiplexer.addProcessor(stage);
		inputMultiplexer.addProcessor(inputProcessor);
		Gdx.input.setInputProcessor(inputMultiplexer);
	}

	@Override
	public void hide() {
		// Stops input from reaching this screen while it is hidden.
		Gdx.input.setInputProcessor(null);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// The particle effect's images come from atlas, so it frees them too.
		atlas.dispose();
		// The batch and stage were created in the constructor and are disposed once here.
		batch.dispose();
		stage.dispose();
	}
}
