/*
 * Gives each calling thread its own random generator without shared locking.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : RandomProvider() {

    override fun random(): Random {
        return ThreadLocalRandom.current()
    }

}
