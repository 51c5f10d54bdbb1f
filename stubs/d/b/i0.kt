// Stand-in for the bindings' non-null annotation, whose real name can't be had.
package d.b

annotation class i0
