package app.game.colorfullink;

/**
 * Shared layout sizes in screen units; static and writable, so a change affects every screen that
 * reads them.
 */
public class Dimens {

    public static float toFontScale(float fontSize)
    {
        // Converts a size to a font scale: 40 gives 0.625, 20 gives 0.3125.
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

    public static float titleFontSize = 40 ;

    public static float topMargin = 20 ;

    public static float rowGap = 15 ;

    public static float rowHeight = 70 ;

    public static float smallGap = 5 ;

    public static float sideMargin = 0 ;

    public static float leftMargin = 20 ;

    public static float bottomMargin = 20 ;

    public static float tallRowHeight = 50 ;

    public static float noMargin = 0 ;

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

    public static float unit = 1;

    public static float iconMargin = 30;
}
