package AlroNia;

/**
 * Clock thread. It loops while c() holds and its id is current, and each pass waits at least 125
 * ms.
 */
public final class CanvasTringo$3 extends Thread
{
    private final CanvasTringo canvas;
    private int id;
    private boolean running;
    
    public CanvasTringo$3(final CanvasTringo canvas, final int id) {
        this.canvas = canvas;
        this.id = id;
        this.running = true;
    }
    
    public final void run() {
        while (CanvasTringo.c(this.canvas) && this.running) {
            try {
                synchronized (this) {
                    if (CanvasTringo.b(this.canvas)) {
                        this.wait(900L);
                        this.canvas.p();
                    }
                    if (CanvasTringo.d(this.canvas)) {
                        CanvasTringo.a(this.canvas, false);
                        this.wait(1200L);
                        CanvasTringo.a(this.canvas, true);
                        CanvasTringo.b(this.canvas, false);
                        if (this.canvas.h) {
                            CanvasTringo.c(this.canvas, false);
                        }
                    }
                    // this thread stops once the canvas holds a different thread id
                    if (CanvasTringo.a_4(this.canvas) != this.id) {
                        this.running = false;
                    }
                    this.wait(125L);
                    if (!this.canvas.b) {
                        // h advances in 125 ms steps, so h % 1000 == 0 on every eighth pass, which
                        // is once a second.
                        Tringo.instance.pref.h += 125;
                        // modes 1, 3 and 4 count the clock down, the others count it up
                        if (Tringo.instance.pref.k == 1 || Tringo.instance.pref.k == 4 || Tringo.instance.pref.k == 3) {
                            if (Tringo.instance.pref.h % 1000 == 0) {
                                Tringo.instance.pref.g--;
                            }
                            // When seconds drop below zero and minutes are left, a minute is
                            // borrowed and g becomes 59.
                            if (Tringo.instance.pref.g < 0 && Tringo.instance.pref.f_2 > 0) {
                                --Tringo.instance.pref.f_2;
                                Tringo.instance.pref.g = 59;
                            }
                        }
                        else {
                            if (Tringo.instance.pref.h % 1000 == 0) {
                                ++Tringo.instance.pref.g;
                            }
                            if (Tringo.instance.pref.g >= 60) {
                                ++Tringo.instance.pref.f_2;
                                Tringo.instance.pref.g = 0;
                            }
                        }
                    }
                    if (!this.canvas.h) {
                        this.canvas.s();
                    }
                    // After o seconds, or once i hits 0, h restarts at 0 and i at 41.
                    if (Tringo.instance.pref.h == Tringo.instance.pref.o * 1000 || Tringo.instance.pref.i == 0) {
                        this.canvas.b();
                        Tringo.instance.pref.h = 0;
                        Tringo.instance.pref.i = 41;
                    }
                    if (Tringo.instance.pref.i == 0 || Tringo.instance.pref.i == 10 || Tringo.instance.pref.i == 20 || Tringo.instance.pref.i == 30 || Tringo.instance.pref.i == 40) {
                        --Tringo.instance.pref.i;
                    }
                    // The step is o*25 ms (5 gives 125, 20 gives 500), so i loses 40 steps over o
                    // seconds. The values 40, 30, 20, 10 and 0 lose one extra step in the check
                    // above.
                    if ((Tringo.instance.pref.o == 15 && Tringo.instance.pref.h % 375 <= 0) || (Tringo.instance.pref.o == 10 && Tringo.instance.pref.h % 250 <= 0) || (Tringo.instance.pref.o == 5 && Tringo.instance.pref.h % 125 <= 0) || (Tringo.instance.pref.o == 20 && Tringo.instance.pref.h % 500 <= 0)) {
                        --Tringo.instance.pref.i;
                    }
                    // Once held at 0, i ends the round on the next pass.
                    if (Tringo.instance.pref.i < 0) {
                        Tringo.instance.pref.i = 0;
                    }
                }
            }
            catch (Exception ex) {}
        }
    }
}
