/*
 * Holds the shared layout measures for the scene2d screens: sizes, gaps and margins in stage
 * units, plus font sizes that are turned into label font scales through toFontScale. The fields
 * are public static and not final, so any code may change them, and every layout built afterwards
 * reads the new value. PackSelectScreen, for example, builds its back button, title and pack rows
 * from buttonHeight, leftMargin, topMargin, rowHeight, rowGap and smallGap.
 */
package app.game.colorfullink;

public class Dimens {

    /**
     * Turns a font size into a libGDX font scale by dividing by 64, so a size of 64 gives scale 1.
     * For example, titleFontSize 40 gives 0.625 and labelFontSize 20 gives 0.3125.
     */
    public static float toFontScale(float fontSize)
    {
        return fontSize / 64.0f;
    }
    public static float iconSize = 30 ;

    public static float headerHeight = 40 ;

    public static float footerHeight = 60 ;

    public static float iconGap = 30 ;

    public static float tinyGap = 10 ;

    public static float largeButtonHeight = 50 ;

    public static float mediumGap = 20 ;

    public static float smallPadding = 10 ;

    /**
     * Used as the pack screen title scale, 40 / 64 = 0.625.
     */
    public static float titleFontSize = 40 ;

    public static float topMargin = 20 ;

    public static float rowGap = 15 ;

    /**
     * Height of one pack row. The pack name and description font sizes are derived from it: 70 *
     * 0.45 = 31.5 and 70 * 0.30 = 21.
     */
    public static float rowHeight = 70 ;

    public static float smallGap = 5 ;

    /**
     * A zero side margin makes the pack rows exactly 10% in from the left and 80% of the screen
     * width wide.
     */
    public static float sideMargin = 0 ;

    public static float leftMargin = 20 ;

    public static float backButtonTopMargin = 20 ;

    public static float tallRowHeight = 50 ;

    public static float noMargin = 0 ;

    /**
     * The pack screen's back button uses this as its height and twice it (100) as its width.
     */
    public static float buttonHeight = 50;

    public static float labelFontSize = 20 ;

    public static float subtitleFontSize = 40 ;

    public static float bodyFontSize = 30 ;

    public static float captionFontSize = 30 ;

    public static float valueFontSize = 30 ;

    public static float hintFontSize = 20;

    public static float dialogPadding = 20;

    public static float dialogMargin = 20;

    public static float cellGap = 20;

    public static float cellSize = 40 ;

    public static float innerPadding = 10 ;

    public static float radius = 10 ;

    public static float lineWidth = 5 ;

    public static float menuWidth = 30 ;

    public static float menuGap = 20;

    public static float panelWidth = 200 ;

    public static float spacing = 20 ;

    public static float gridSize = 40 ;

    public static float borderWidth = 10 ;

    public static float unit = 60;

    public static float iconMargin = 30;

    public static float bannerHeight = 50;

    public static float titlePadding = 40;

    public static float menuButtonSize = 70;

    public static float menuButtonFontSize = 36;

    public static float menuButtonPadding = 20;

    public static float titleTextSize = 216;

    public static float backTextSize = 20;

    public static float dialogButtonPad = 15;

    public static float spacerHeight = 10;

    public static float decksMarginSide = 20;

    public static float deckGap = 40;

    public static float deckStep = 0;

    public static float packNameFontSize = 36;

    public static float sizeFontSize = 40;

    public static float backPackNamePadding = 10;

    public static float sizeLabelX = 20;

    public static float levelSizeTopPadding = 20;

    public static float cellSpacing = 10;

    public static float gridBottom = 60;

    public static float statFontSize = 20;

    public static float menuFontSize = 24;

    public static float barHeight = 50;

    public static float innerPad = 15;

    public static float topPad = 20;

    public static float sidePad = 15;

    public static float bottomPad = 20;

    public static float wrapFontSize = 28;

    public static float wrapWidth = 400;

    public static float buttonFontSize = 22;

    public static float imageHeight = 10;

    public static float gridGap = 10;

    public static float particleScale = 1;

    public static float accentFontSize = 28;
}
