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
        // Only asks the game singleton for a platform save; nothing is undone here.
        ColorfulInkGame.getInstance().notifyPlatformSave();

    }
}
