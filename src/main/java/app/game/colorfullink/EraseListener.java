/*
 * Main menu button handler: any change event on the button it is added to switches the game to
 * pack selection.
 */
package app.game.colorfullink;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class EraseListener extends ChangeListener {

    final MainMenuScreen screen;

    EraseListener(MainMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // Opens the list of packs through the game singleton.
        ColorfulInkGame.getInstance().showPackSelect();
    }
}
