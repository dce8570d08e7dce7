/*
 * Result subclass passing code 3 to BaseResult, the only one here using 3.
 */
package result;

public class FailureResult extends BaseResult {
    public FailureResult() {
        super(3);
    }
}
