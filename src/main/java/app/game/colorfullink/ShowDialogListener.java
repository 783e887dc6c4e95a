/*
 * Main menu button handler: a change event shows the screen's helpDialog on that same screen's
 * stage, both read through the MainMenuScreen it was given.
 */
package app.game.colorfullink;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class ShowDialogListener extends ChangeListener {

    final MainMenuScreen screen;

    ShowDialogListener(MainMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        screen.helpDialog.show(screen.stage);
    }
}
