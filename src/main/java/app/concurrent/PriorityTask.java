/*
 * Joins Comparable and Runnable so that a priority queue can order runnable tasks.
 */
package app.concurrent;

public
interface PriorityTask<T> extends Comparable<T>, Runnable
{

}
