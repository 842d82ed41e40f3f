package game;

/**
 * Blocks its own thread until CGame reports progress of 100 or more.
 */
class ProgressWaiter extends Thread {
    @Override
    public void run() {
        try {
            while (CGame._access$000() < 100) CGame._access$100();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
}
