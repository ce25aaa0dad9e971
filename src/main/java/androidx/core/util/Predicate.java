package androidx.core.util;

import android.annotation.SuppressLint;

import java.util.Objects;

import unnamed.SharedLambda;
import unnamed.ComposedPredicate;
import unnamed.MatcherPredicate;

/**
 * Compatibility version of the functional interface Predicate introduced in Java SE 8.
 *
 * @param <T> the type of the input to the predicate
 */
@SuppressLint("UnknownNullness")
public interface Predicate<T> {

    /**
     * Private interface methods cannot be called from outside the interface, so these static
     * bridges expose them to other classes.
     */
    static boolean callIsEqualValues(Object obj1, Object obj2) {
        return isEqualValues(obj1, obj2);
    }

    static boolean callTestNegated(Predicate predicate, Object t) {
        return predicate.testNegated(t);
    }

    static boolean callTestOr(Predicate predicate, Predicate other, Object t) {
        return predicate.testOr(other, t);
    }

    static boolean callIsNullValue(Object obj) {
        return isNullValue(obj);
    }

    static boolean callTestAnd(Predicate predicate, Predicate other, Object t) {
        return predicate.testAnd(other, t);
    }

    /**
     * Evaluates this predicate on the given argument.
     * @param t the input arguments
     * @return true if the input argument matches the predicate, otherwise false
     */
    boolean test(T t);

    /**
     *  Returns a composed predicate that represents a short-circuiting logical AND of this predicate
     *  and another.
     *  When evaluating the composed predicate, if this predicate is false, then the other
     *  predicate is not evaluated.
     *  @param other a predicate that will be logically-ANDed with this predicate
     *  @return a composed predicate that represents the short-circuiting logical AND of this
     *  predicate and the other predicate
     *  @throws NullPointerException if other is null
     */
    @SuppressLint("MissingNullability")
    default Predicate<T> and(@SuppressLint("MissingNullability") Predicate<? super T> other){
        // A null other throws NullPointerException when the predicate is composed, not later when
        // it is tested.
        Objects.requireNonNull(other);
        return new ComposedPredicate(this, other, 1);
    }

    /**
     * Short-circuits: other is not tested when this predicate returns false.
     */
    private boolean testAnd(Predicate other, T t) {
        return test(t) && other.test(t);
    }
    
    /**
     * Returns a composed predicate that represents a logical NOT of this predicate
     * @return a predicate that evaluates to true if the argument does not match the Predicate
     */
    @SuppressLint("MissingNullability")
    default Predicate<T> negate(){
        return new MatcherPredicate(this, 3);
    }

    private boolean testNegated(T t) {
        return !test(t);
    }
    
    /**
     * Returns a composed predicate that represents the short-circuiting logical OR of this predicate
     * and another.
     * When evaluating the composed predicate, if this predicate is true, then the other predicate
     * is not evaluated.
     * @param other a predicate that will be logically-ORed with this predicate.
     * @return a composed predicate that represents the short-circuiting logical OR of this predicate
     * and the other predicate.
     * @throws NullPointerException if other is null
     */
    @SuppressLint("MissingNullability")
    default Predicate<T> or(@SuppressLint("MissingNullability") Predicate<? super T> other){
        Objects.requireNonNull(other);
        return new ComposedPredicate(this, other, 0);
    }

    /**
     * Short-circuits: other is not tested when this predicate returns true.
     */
    private boolean testOr(Predicate other, T t) {
        return test(t) || other.test(t);
    }

    /**
     * Returns a predicate that tests if its two arguments are equal according to
     * Objects.equals(Object, Object)
     * @param <T> The type of arguments to the predicate
     * @param targetRef the object reference with which to compare for equality, which may be null
     * @return a predicate that tests if two arguments are equal according to
     * Objects.equals(Object, Object)
     */
    @SuppressLint("MissingNullability")
    static <T> Predicate<T> isEqual(@SuppressLint("MissingNullability") Object targetRef) {
        // Null and non-null targets get different predicates, because isEqualValues calls equals
        // on its first argument and would throw on null.
        if (targetRef == null) {
            return new SharedLambda(11);
        } else {
            return new MatcherPredicate(targetRef, 2);
        }
    }

    /**
     * Precondition: obj1 is non-null, or this throws NullPointerException. Unlike Objects.equals,
     * it does not accept null on the left.
     */
    private static boolean isEqualValues(Object obj1, Object obj2) {
        return obj1.equals(obj2);
    }

    /**
     * Objects.isNull(obj) is the same as obj == null, so a null target matches only null
     * arguments.
     */
    private static boolean isNullValue(Object obj) {
        return Objects.isNull(obj);
    }

    /**
     * Returns a predicate that is a negation of the supplied predicate. This is accomplished by
     * returning result of calling Predicate#negate() = !Predicate.test().
     * @param <T> The type of arguments to the specified predicate
     * @param target Predicate to negate
     * @return Predicate that negates the result of the supplied Predicate
     */
    @SuppressLint("MissingNullability")
    static <T> Predicate<T> not(@SuppressLint("MissingNullability") Predicate<? super T> target) {
        // A null target throws NullPointerException here, before negate() is reached.
        Objects.requireNonNull(target);
        // The unchecked cast holds because a predicate that accepts any supertype of T also
        // accepts every T.
        return (Predicate<T>) target.negate();
    }
}
