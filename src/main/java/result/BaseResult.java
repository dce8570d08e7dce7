package result;

/**
 * A result with its status: 0 success, 1 pending, 2 warning, 3 failure.
 */
public abstract class BaseResult {

    /**
     * Set once in the constructor. Nothing here keeps it within 0 to 3.
     */
    public final int status;

    public BaseResult(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
