package com.ixriria.ksoup

/**
 * Part of the replacement for the Ksoup HTML binder, which no registry serves.
 * Says what a model binds: on the model's class, the CSS query of one item in a page; on a field,
 * the element within that item and the attribute to read from it, or its text when none is given.
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Selector(val css: String, val attr: String = "")
