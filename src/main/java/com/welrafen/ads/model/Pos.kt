/*
 * Maps named ad positions to numeric pos values, and each constant supplies its own number by
 * overriding value().
 */
package com.welrafen.ads.model

// Dfp Pos constants
internal enum class Pos {
    StickyAdhesive {
        override fun value(): Int {
            return 1006
        }
    },
    InstreamFeed {
        override fun value(): Int {
            return 2022
        }
    },
    BottomInstream {
        override fun value(): Int {
            return 2420
        }
    },
    ShareThrough {
        override fun value(): Int {
            return 2620
        }
    },
    ShareThrough2 {
        override fun value(): Int {
            return 2621
        }
    };

    abstract fun value(): Int
}
