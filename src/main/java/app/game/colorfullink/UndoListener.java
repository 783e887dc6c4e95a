/*
 * Main menu button handler: every change event on its button calls rateApp on the ColorfulInkGame
 * singleton, without checking the event or the actor.
 */
package app.game.colorfullink;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class UndoListener extends ChangeListener {

    final MainMenuScreen screen;

    UndoListener(MainMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // Opens the app's store page through the game singleton.
        ColorfulInkGame.getInstance().rateApp();

    }
}
