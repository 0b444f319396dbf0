/*
 * Acts as the reduce function that adds each favourite save result to a running total.
 */
package app.chat.callbacks;

import io.reactivex.functions.BiFunction;

/**
 * Accumulator of a reduce; kind selects it. Only the kind the app uses is here: 0, the saved
 * favourites are counted (sum).
 */
public final class AccumulatorDispatcher implements BiFunction<Integer, Integer, Integer> {
    public final int kind;

    public AccumulatorDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Integer apply(Integer total, Integer saved) {
        switch (kind) {
            case 0:
                return total + saved;
        }
        // Unknown kinds keep the total unchanged, so apply(3, 1) stays 3.
        return total;
    }
}
