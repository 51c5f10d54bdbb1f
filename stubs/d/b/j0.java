// Stand-in for a library annotation that the binding classes put on what may be null; its real
// name can't be had. It carries no behaviour.
package d.b;

public @interface j0 {
}
