/*
 * Tracks a current com.chinaums.pppay.d.a value and moves it only along registered from/to pairs,
 * comparing entries by the result of their a() method rather than by reference. Each new pair is
 * stored once and gets a listener on the supplied c object. When that listener fires and the
 * current entry matches the pair's source, the current entry becomes the target, and an a_2 record
 * of the move and its data is passed to field a. The initial entry can be set once through
 * a(initialState), while c(state) overwrites it without any check.
 */
package com.chinaums.pppay.d;

import java.util.ArrayList;
import java.util.ListIterator;

public final class b {
    private boolean c;
    private ArrayList<com.chinaums.pppay.d.a> d;
    public c a;
    private com.chinaums.pppay.d.a b_3;
    private ArrayList<a> e;

    private final class a {
        public com.chinaums.pppay.d.a a;
        public com.chinaums.pppay.d.a b;

        public a(com.chinaums.pppay.d.a from,
                com.chinaums.pppay.d.a to) {
            this.a = from;
            this.b = to;
        }
    }

    public b() {
        this.a = new c();
        this.b_3 = null;
        this.c = false;
        this.d = new ArrayList();
        this.e = new ArrayList();
    }

    /**
     * Linear scan, so lookup cost grows with the number of registered pairs.
     */
    private boolean a(com.chinaums.pppay.d.a from,
            com.chinaums.pppay.d.a to) {
        ListIterator<a> iterator = e.listIterator();
        while (true) {
            if (!iterator.hasNext()) {
                return false;
            }
            a transition = iterator.next();
            if ((transition.a.a() == from.a())
                    && (transition.b.a() == to.a())) {
                return true;
            }
        }
    }

    public final com.chinaums.pppay.d.a a() {
        return this.b_3;
    }

    public final void a(com.chinaums.pppay.d.a initialState) {
        if (!c) {
            this.b_3 = initialState;
            // Later calls are ignored once this flag is set, though c(state) can still replace the
            // current entry.
            this.c = true;
        }
    }

    public final void a(c dispatcher,
            final com.chinaums.pppay.d.a from, final com.chinaums.pppay.d.a to) {
        if (!a(from, to)) {
            e.add(new a(from, to));
            // Moves to the target state and publishes the change when the current state is the source
            dispatcher.a(new c.a() {
                @Override
                public final void a(Object data) {
                    // When the current entry is already the target nothing happens, so repeated
                    // firing publishes only one event.
                    if (b.this.b_3.a() != to.a()) {
                        if ((b.this.b_3.a() == from.a())
                                && b.this.a(from, to)) {
                            b.this.b_3 = to;
                            com.chinaums.pppay.d.a.a_2 event = new com.chinaums.pppay.d.a.a_2(
                                    from.a(), to.a(), data);
                            b.this.a.a(event);
                        }
                    }
                }
            });
        }
    }

    public final void b(com.chinaums.pppay.d.a observer) {
        // Duplicates are detected with indexOf, which compares by equals.
        if (d.indexOf(observer) < 0) {
            d.add(observer);
        }
    }

    public final void c(com.chinaums.pppay.d.a state) {
        this.b_3 = state;
    }
}
