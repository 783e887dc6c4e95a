/*
 * Robolectric swaps this method into libGDX's AndroidGraphics during tests, so backend start-up
 * never queries EGL; isInAndroidSdk=false marks the target as outside the SDK.
 */
package krk.game.colorfullink.android;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** libGDX's GL check reaches native EGL, which Robolectric does not have: report GL 2.0 as there. */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {

	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
