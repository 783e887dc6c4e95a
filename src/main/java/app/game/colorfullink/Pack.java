/*
 * Holds one pack of levels, built from a text file read in full at construction, one level code
 * per line. Decks uses integer division, so lines beyond the last full deck of 30 are not counted.
 * getSize maps a level index to its board size, and getSizeString maps a deck number to its "NxN"
 * label.
 */
package app.game.colorfullink;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;

/**
 * A pack of levels: decks of 30 levels each, the first deck 5x5 and every later deck one size
 * larger. The level codes come from a text file with one code a line.
 */
public class Pack {

	public static final int LEVELS_PER_DECK = 30;

	public String Name;
	public String Description;
	public Color PackColor;
	public int Decks;
	final String[] levels;

	public Pack(String name, String description, Color packColor, String levelFile) {
		Name = name;
		Description = description;
		PackColor = packColor;
		levels = Gdx.files.internal(levelFile).readString().split("\n");
		// 150 lines give 5 decks; 155 lines still give 5.
		Decks = levels.length / LEVELS_PER_DECK;
	}

	/** Board size of a level, by its index in the pack */
	public int getSize(int level) {
		// Levels 0 to 29 are 5, levels 30 to 59 are 6, and so on.
		return 5 + level / LEVELS_PER_DECK;
	}

	/** "5x5" for deck 1, ... ; empty for a deck outside 1 to Decks */
	public String getSizeString(int deck) {
		if (deck < 1 || deck > Decks)
			return "";
		// Deck 2 starts at index 30, which is size 6, so the label is "6x6".
		int size = getSize((deck - 1) * LEVELS_PER_DECK);
		return size + "x" + size;
	}
}
