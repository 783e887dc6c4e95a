/*
 * Handler for the third pack row, named "2": parses that name into a pack index for selectPack,
 * clears the level picker with resetLevelPicker, and switches to it.
 */
package app.game.colorfullink;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class PackButton2Listener extends ChangeListener {

    final PackSelectScreen screen;

    PackButton2Listener(PackSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // The same sequence as the other pack listeners; only the actor name differs.
        ColorfulInkGame.getInstance().selectPack(Integer.parseInt(actor.getName()));
        ColorfulInkGame.getInstance().resetLevelPicker();
        ColorfulInkGame.getInstance().showLevelPicker();
    }
}
