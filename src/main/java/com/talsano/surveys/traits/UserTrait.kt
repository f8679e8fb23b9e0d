package com.talsano.surveys.traits

/**
 * A named fact about the user, sent with the answers and usable as a {{name}} tag in survey texts.
 */
class UserTrait(val name: String, val value: String) {
    constructor(name: String, value: Int) : this(name, value.toString())
    constructor(name: String, value: Long) : this(name, value.toString())
}
