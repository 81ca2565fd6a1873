package com.mapbox.mapboxsdk.style.expressions;

/**
 * Stand-in for the Mapbox Expression, kept as plain state with no rendering: an operator of the
 * style specification and its arguments (expressions or literal values), readable as given.
 */
public class Expression {

    public final String operator;
    public final Object[] arguments;

    Expression(String operator, Object... arguments) {
        this.operator = operator;
        this.arguments = arguments;
    }

    public static Expression get(String key) {
        return new Expression("get", key);
    }

    public static Expression eq(Expression compareOne, String compareTwo) {
        return new Expression("==", compareOne, compareTwo);
    }

    public static Expression zoom() {
        return new Expression("zoom");
    }

    public static Expression literal(boolean value) {
        return new Expression("literal", value);
    }

    public static Interpolator linear() {
        return new Interpolator("linear");
    }

    public static Stop stop(Object stop, Object value) {
        return new Stop(stop, value);
    }

    /**
     * The stops follow the input as input, output, input, output...
     */
    public static Expression interpolate(Interpolator interpolation, Expression number, Stop... stops) {
        return new Expression("interpolate", withStops(interpolation, number, stops));
    }

    /**
     * The output is the default until the input reaches a stop's input: default, input, output...
     */
    public static Expression step(Expression input, Expression defaultOutput, Stop... stops) {
        return new Expression("step", withStops(input, defaultOutput, stops));
    }

    private static Object[] withStops(Object first, Object second, Stop... stops) {
        Object[] arguments = new Object[2 + stops.length * 2];
        arguments[0] = first;
        arguments[1] = second;
        for (int i = 0; i < stops.length; i++) {
            arguments[2 + i * 2] = stops[i].input;
            arguments[3 + i * 2] = stops[i].output;
        }
        return arguments;
    }

    public static class Interpolator extends Expression {

        Interpolator(String operator, Object... arguments) {
            super(operator, arguments);
        }
    }

    public static class Stop {

        public final Object input;
        public final Object output;

        public Stop(Object input, Object output) {
            this.input = input;
            this.output = output;
        }
    }
}
