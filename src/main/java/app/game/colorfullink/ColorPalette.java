/*
 * Keeps a static palette of libGDX colors, numbered from 1, that is filled with eight preset
 * colors in random order. initPalette must run first, since it creates the Color objects that
 * shufflePalette then overwrites in place. Presets come from getPresetColor, which builds each one
 * with parseHex. getColor and getRgb read the current palette.
 */
package app.game.colorfullink;

import com.badlogic.gdx.graphics.Color;

import java.util.ArrayList;
import java.util.Random;

public class ColorPalette
{
    /**
     * Sizes the palette array once, when the class loads, so changing it later does not resize the
     * palette.
     */
    public static int colorCount = 8;
    public static Color baseColor = new Color(0.5f, 0.5f, 0.1f, 1);
    static Color[] palette = new Color[colorCount];

    /**
     * For example, no=1 reads palette[0]; 0 or anything above colorCount throws
     * ArrayIndexOutOfBoundsException.
     */
    public static Color getColor(int no)  // 1-based index
    {
        return palette[no-1];
    }

    private static ArrayList indexPool = new ArrayList();
    private static Random random = new Random();
    private static Color currentColor = Color.BLUE;

    /**
     * Lengths 7 and 9 skip the first character, whatever it is. Lengths 6 and 8 parse from the
     * start. Any other length returns null, and a non-hex digit throws NumberFormatException. For
     * example, "#ff8000" gives r=1, g=128/255≈0.502, b=0 and a=1.
     */
    public static Color parseHex(String hexColor) {
        if (hexColor.length() == 7) {
            return new Color(Integer.parseInt(hexColor.substring(1, 3),16)/255f,
                    Integer.parseInt(hexColor.substring(3, 5),16)/255f,
                    Integer.parseInt(hexColor.substring(5, 7),16)/255f,
                    1f);
        } else if (hexColor.length() == 9) {
            return new Color(Integer.parseInt(hexColor.substring(1, 3),16)/255f,
                    Integer.parseInt(hexColor.substring(3, 5),16)/255f,
                    Integer.parseInt(hexColor.substring(5, 7),16)/255f,
                    Integer.parseInt(hexColor.substring(7, 9),16)/255f);
        } else if (hexColor.length() == 6) {
            return new Color(Integer.parseInt(hexColor.substring(0, 2),16)/255f,
                    Integer.parseInt(hexColor.substring(2, 4),16)/255f,
                    Integer.parseInt(hexColor.substring(4, 6),16)/255f,
                    1f);
        } else if (hexColor.length() == 8) {
            return new Color(Integer.parseInt(hexColor.substring(0, 2),16)/255f,
                    Integer.parseInt(hexColor.substring(2, 4),16)/255f,
                    Integer.parseInt(hexColor.substring(4, 6),16)/255f,
                    Integer.parseInt(hexColor.substring(6, 8),16)/255f);
        }
        return null;
    }

    public static void initPalette()
    {
        for(int i=0;i<colorCount;i++)
        {
            // Each slot needs its own Color because shufflePalette copies values into it, so
            // references already returned by getColor see the new values.
            palette[i]=new Color();
        }
    }
    public static Color getPresetColor(int no)
    {
        // A number outside 1–8 leaves currentColor unchanged and returns the last color built, or
        // Color.BLUE before any.
        switch (no)
        {
            case 1:currentColor = ColorPalette.parseHex("#f91515");break;
            case 2:currentColor = ColorPalette.parseHex("#f82dbc");break;
            case 3:currentColor = ColorPalette.parseHex("#6f2bf6");break;
            case 4:currentColor = ColorPalette.parseHex("#0352f8");break;
            case 5:currentColor = ColorPalette.parseHex("#11fbd8");break;
            case 6:currentColor = ColorPalette.parseHex("#20f73b");break;
            case 7:currentColor = ColorPalette.parseHex("#fadd21");break;
            case 8:currentColor = ColorPalette.parseHex("#ed6714");break;
        }
        return currentColor;
    }

    // fills the palette with the preset colors in random order
    public static void shufflePalette()
    {
        indexPool.clear();
        for(int i=1;i<colorCount+1;i++)
        {
            indexPool.add(i);
        }
        for(int i=0;i<colorCount;i++)
        {
            // remove takes a list position, so each preset number is drawn exactly once. For
            // example, nextInt(8)=2 removes the number 3 from [1..8].
            palette[i].set(getPresetColor((int)indexPool.remove(random.nextInt(indexPool.size()))));
        }
    }

    public static float[] getRgb(int no)
    {
        Color color=getColor(no);
        // Alpha is dropped.
        return new float[]{color.r,color.g,color.b};
    }
}
