// Stand-in for the bindings' nullable annotation, whose real name can't be had.
package d.b

annotation class j0
