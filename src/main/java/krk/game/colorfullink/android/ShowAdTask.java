/*
 * A Runnable that shows the launcher's interstitial ad, but only once it has finished loading.
 */
package krk.game.colorfullink.android;

class ShowAdTask implements Runnable
{
    final AndroidLauncher launcher;

    ShowAdTask(AndroidLauncher launcher)
    {
        this.launcher = launcher;
    }


    @Override
    public void run()
    {
        try
        {
            // Before any load the field is null; the resulting exception is caught and nothing is
            // shown.
            if (launcher.interstitialAd.isLoaded()) {
                launcher.interstitialAd.show();
            }
        } catch (Exception e)
        {
        }
    }
}
