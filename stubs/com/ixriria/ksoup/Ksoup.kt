package com.ixriria.ksoup

import org.jsoup.nodes.Element

/**
 * Replacement for the Ksoup HTML binder, which no registry serves: binds jsoup elements to models
 * described with [Selector].
 */
class Ksoup(private val element: Element) {

    /** One new model, filled from its item, for each item that the model's class selects. */
    fun <T : Any> fromList(model: T): List<T> {
        val type = model.javaClass
        val item = type.getAnnotation(Selector::class.java)
            ?: throw IllegalArgumentException("${type.name} has no @Selector")
        return element.select(item.css).map { fill(type, it) }
    }

    private fun <T> fill(type: Class<T>, item: Element): T {
        val model = type.getDeclaredConstructor().newInstance()
        for (field in type.declaredFields) {
            val selector = field.getAnnotation(Selector::class.java) ?: continue
            val found = item.selectFirst(selector.css) ?: continue
            field.isAccessible = true
            field.set(model, if (selector.attr.isEmpty()) found.text() else found.attr(selector.attr))
        }
        return model
    }
}
