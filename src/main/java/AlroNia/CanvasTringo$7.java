package AlroNia;

/**
 * Effects thread. It loops while e() holds and its id is current, and a pass waits 110 ms, plus
 * 400 ms when h() is -1.
 */
public final class CanvasTringo$7 extends Thread
{
    private final CanvasTringo canvas;
    private int id;
    private boolean running;
    
    public CanvasTringo$7(final CanvasTringo canvas, final int id) {
        this.canvas = canvas;
        this.id = id;
        this.running = true;
    }
    
    public final void run() {
        while (CanvasTringo.e(this.canvas) && this.running) {
            try {
                synchronized (this) {
                    // this thread stops once the canvas holds a different thread id
                    if (CanvasTringo.b_3(this.canvas) != this.id) {
                        this.running = false;
                    }
                    CanvasTringo.a(this.canvas, CanvasTringo.c_3(this.canvas));
                    if (CanvasTringo.d_3(this.canvas) >= 4) {
                        CanvasTringo.b(this.canvas, -2);
                    }
                    else if (CanvasTringo.d_3(this.canvas) <= 0) {
                        CanvasTringo.b(this.canvas, 2);
                    }
                    this.wait(110L);
                    if (CanvasTringo.e_3(this.canvas) == 0) {
                        CanvasTringo.f(this.canvas);
                    }
                    else if (CanvasTringo.e_3(this.canvas) == 1) {
                        CanvasTringo.c(this.canvas, 0);
                    }
                    if (CanvasTringo.f_2(this.canvas)) {
                        if (CanvasTringo.g(this.canvas) < 2) {
                            CanvasTringo.d(this.canvas, 2);
                        }
                        else {
                            CanvasTringo.e(this.canvas, 2);
                        }
                        if (CanvasTringo.g(this.canvas) == 0) {
                            // Once g() reaches 0, f_3[n] is copied as text into row 1 of a_8 at
                            // column n.
                            Tringo.instance.pref.a_8[1][Tringo.instance.pref.n] = String.valueOf(Tringo.instance.pref.f_3[Tringo.instance.pref.n]);
                            CanvasTringo.d(this.canvas, false);
                        }
                    }
                    if (CanvasTringo.g_2(this.canvas)) {
                        if (CanvasTringo.h(this.canvas) == -1) {
                            CanvasTringo.b(this.canvas, true);
                            this.wait(400L);
                        }
                        if (CanvasTringo.h(this.canvas) == 0) {
                            CanvasTringo.f(this.canvas, 1);
                            this.canvas.j();
                            CanvasTringo.d(this.canvas, true);
                        }
                        // The limit on h() is 6 when i() is 1 and 3 when it is 0; any other i()
                        // goes straight to the else branch.
                        if ((CanvasTringo.h(this.canvas) < 6 && CanvasTringo.i(this.canvas) == 1) || (CanvasTringo.h(this.canvas) < 3 && CanvasTringo.i(this.canvas) == 0)) {
                            CanvasTringo.j(this.canvas);
                        }
                        else {
                            CanvasTringo.g(this.canvas, -1);
                            CanvasTringo.e(this.canvas, false);
                        }
                    }
                    if (CanvasTringo.k(this.canvas) > 0) {
                        CanvasTringo.h(this.canvas, 4);
                        // At 24 or more, f() gets 0 and the list from a_5() is emptied.
                        if (CanvasTringo.k(this.canvas) >= 24) {
                            CanvasTringo.f(this.canvas, 0);
                            CanvasTringo.a_5(this.canvas).removeAllElements();
                        }
                    }
                }
            }
            catch (Exception ex) {}
        }
    }
}
