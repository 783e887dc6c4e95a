package app.game.colorfullink;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class BackButtonListener extends ChangeListener {

    final PackSelectScreen screen;

    BackButtonListener(PackSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // Returns to the main menu; unlike the back key, no level start is signalled.
        ColorfulInkGame.getInstance().showMainMenu();
    }
}
