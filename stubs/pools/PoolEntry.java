// Stand-in for ConstraintLayout SolverVariable (called members only).
package pools;

public class PoolEntry {
}
