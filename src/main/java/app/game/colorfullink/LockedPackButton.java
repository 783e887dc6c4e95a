/*
 * Pack/level button whose look depends on a numeric state. For states 1, 3 and 4 a status sprite
 * fills the button behind its text; state 2 shows only the caption. loadSprites must fill the
 * three shared static sprites before setState is called with 1, 3 or 4. Each draw positions the
 * sprite at this button just before drawing, and sizeChanged keeps the sprite sized to the button.
 */
package app.game.colorfullink;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;

public  class LockedPackButton  extends TextButton {
    private String caption;
    private Sprite sprite;

    public String getCaption() {
        return caption;
    }

    /**
     * Static, so every button shares the same three Sprite objects. A size or position set by one
     * button changes them for all, which is why draw sets the position again each time.
     */
    static Sprite lockedSprite, solvedSprite, perfectSprite;
    private int stars, state;

    public void setStars(int stars) {
        this.stars = stars;
    }

    public LockedPackButton(String name, Skin skin)
    {
        super(name, skin);
        caption = name;
        // Initial sprite, taken from the "solved" skin entry and darkened. getX and getWidth are
        // usually still 0 here; sizeChanged resizes the sprite once the button is laid out.
        sprite = (skin.getSprite("solved"));
        sprite.setColor(Color.DARK_GRAY);
        sprite.setPosition(getX(), getY());
        sprite.setSize(getWidth(), getHeight());

        // Replaces the skin's default style: "round_bodar" when up, "round" while pressed, white
        // text in the skin's default-font.
        TextButtonStyle style = new TextButtonStyle();
        style.up =skin.getDrawable("round_bodar");
        style.down = skin.getDrawable("round");
        style.fontColor = Color.WHITE;
        style.font = skin.getFont("default-font");
        setStyle(style);

    }

    public static void loadSprites(Skin skin)
    {
        lockedSprite =(skin.getSprite("locked"));
        lockedSprite.setColor(Color.DARK_GRAY);
        solvedSprite = (skin.getSprite("solved"));
        solvedSprite.setColor(Color.DARK_GRAY);
        perfectSprite =(skin.getSprite("perfect"));
        perfectSprite.setColor(Color.DARK_GRAY);
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    // states: 1 locked, 2 caption only, 3 solved, 4 perfect
    public void setState(int state) {
        this.state = state;
        if(this.state == 1)
        {
            sprite = lockedSprite;
            // A locked button hides its caption by showing a single space.
            setText(" ");
        }
        if(this.state == 3)
        {
            sprite =  solvedSprite;
            setText(caption);

        }
        // State 2 keeps whatever sprite was already set; draw never draws it for this state.
        if(this.state == 2)
        {
            setText(caption);
        }
        if(this.state == 4)
        {
            setText(caption);
            sprite = perfectSprite;
        }
        // Runs for any state. If loadSprites was not called first, state 1, 3 or 4 leaves sprite
        // null and this throws.
        sprite.setSize(getWidth(), getHeight());
    }




    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The sprite is drawn before super.draw so the button background and text land on top of
        // it.
        if(state == 1) {
            sprite.setPosition(getX(), getY());
            sprite.draw(batch);
        }
        if(state == 3) {
            sprite.setPosition(getX(), getY());
            sprite.draw(batch);
        }
        if(state == 4) {
            sprite.setPosition(getX(), getY());
            sprite.draw(batch);
        }

        super.draw(batch, parentAlpha);
    }
    @Override
    protected void sizeChanged() {
        // The null check is needed because the TextButton constructor sets a size before this
        // class's fields are assigned.
        if (sprite != null) sprite.setSize(getWidth(), getHeight());
        super.sizeChanged();
    }
}
