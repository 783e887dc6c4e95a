package app.game.colorfullink;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;

class BackKeyInputListener extends InputAdapter {

    final PackSelectScreen screen;

    BackKeyInputListener(PackSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Keys.ESCAPE || keycode == Keys.BACK) {
            // Escape or back returns to the main menu and signals level start; false still
            // passes the key on.
            ColorfulInkGame.getInstance().showMainMenu();
            ColorfulInkGame.getInstance().notifyLevelStart();
        }
        return false;
    }
}
