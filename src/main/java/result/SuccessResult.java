/*
 * Result subclass that passes code 0 to BaseResult, as DefaultResult does.
 */
package result;

public class SuccessResult extends BaseResult {
    public SuccessResult() {
        super(0);
    }
}
