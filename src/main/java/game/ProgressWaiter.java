/*
 * Calls CGame.loadLevel on its own thread until CGame.loadingPro reaches 100.
 */
package game;

class ProgressWaiter extends Thread {
    @Override
    public void run() {
        try {
            while (CGame.loadingPro < 100) CGame.loadLevel();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
}
