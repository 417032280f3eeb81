// Stand-in for Play services Tasks OnFailureListener.
package tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
