/*
 * Main menu key handler: Escape or the Android back key exits the application through
 * Gdx.app.exit. Every key, handled or not, returns false so later input processors still receive
 * it.
 */
package app.game.colorfullink;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;

class BackKeyListener extends InputAdapter {

    final MainMenuScreen screen;

    BackKeyListener(MainMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Keys.ESCAPE || keycode == Keys.BACK) {
            Gdx.app.exit();
        }
        return false;
    }
}
