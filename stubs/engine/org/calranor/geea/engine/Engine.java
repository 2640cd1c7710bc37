/*
 * Stand-in for the game's native engine (a whole engine, not rebuilt): it records each call that
 * reaches the engine's side, by name and arguments, in order, and prints it.
 */
package org.calranor.geea.engine;

import java.util.ArrayList;
import java.util.List;

public final class Engine {
    public static final List<String> calls = new ArrayList<String>();

    private Engine() {
    }

    static void receive(String call) {
        System.out.println("engine <- " + call);
        calls.add(call);
    }
}
