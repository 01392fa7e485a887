// Stand-in for Moonlight's main class: its logger.
package net.mehvahdjukaar.moonlight.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Moonlight {
    public static final Logger LOGGER = LoggerFactory.getLogger("moonlight");

    private Moonlight() {
    }
}
