/*
 * Runs the MIDlet lifecycle around one shared CGame canvas. startApp creates the canvas lazily and
 * shows it. pauseApp marks the game paused unless CGame.gameState is 14, and destroyApp drops the
 * canvas reference.
 */
import game.CGame;
import game.MessageQQ;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class CMIDlet extends MIDlet{
    public static CGame display;
    protected static Object midlet;
    @Override
    public void destroyApp(boolean arg0) {
        display = null;
    }

    @Override
    public void pauseApp() {
        if(CGame.gameState != 14)
            CGame.bGamePause = true;
    }

    @Override
    public void startApp() {
        // Reuses the existing canvas when startApp runs again after a pause, so game state carries
        // over to the resumed session.
        if(display == null)
        {
            display = new CGame(this);
        }
        Display.getDisplay(this).setCurrent(display);
        
        MessageQQ.init(this);
        
    }
}
