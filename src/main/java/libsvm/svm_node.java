/*
 * One feature of a sparse vector: its index paired with its value.
 */
package libsvm;

public class svm_node
{
	public int index;
	public double value;
}
