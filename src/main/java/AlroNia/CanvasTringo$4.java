package AlroNia;

import javax.microedition.lcdui.Canvas;

/**
 * Animation thread. While h_2() holds and its id is current, each pass waits 40 ms and then asks
 * for a repaint outside the lock, about 25 frames a second.
 */
public final class CanvasTringo$4 extends Thread
{
    private final CanvasTringo canvas;
    private int id;
    private boolean running;
    
    public CanvasTringo$4(final CanvasTringo canvas, final int id) {
        this.canvas = canvas;
        this.id = id;
        this.running = true;
    }
    
    public final void run() {
        while (CanvasTringo.h_2(this.canvas) && this.running) {
            try {
                synchronized (this) {
                    // this thread stops once the canvas holds a different thread id
                    if (CanvasTringo.l(this.canvas) != this.id) {
                        this.running = false;
                    }
                    this.wait(40L);
                    CanvasTringo.i(this.canvas, CanvasTringo.m(this.canvas));
                    if (CanvasTringo.n(this.canvas) >= 4) {
                        CanvasTringo.j(this.canvas, -1);
                    }
                    else if (CanvasTringo.n(this.canvas) <= 0) {
                        CanvasTringo.j(this.canvas, 1);
                    }
                }
                ((Canvas)this.canvas).repaint();
            }
            catch (Exception ex) {}
        }
    }
}
