/*
 * Handles the main menu's privacy button as a scene2d ChangeListener: any change event opens the
 * privacy policy through ColorfulInkGame's static instance, so init must have run first.
 */
package app.game.colorfullink;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class PrivacyPolicyListener extends ChangeListener {

    final MainMenuScreen screen;

    /**
     * Stores the menu screen; changed() doesn't read it.
     */
    PrivacyPolicyListener(MainMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // Opens the privacy policy through the game singleton.
        ColorfulInkGame.getInstance().openPrivacyPolicy();
    }
}
