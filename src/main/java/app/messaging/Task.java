/*
 * One execute method lets the tasks and MessageQueue be triggered alike.
 */
package app.messaging;

public interface Task{

    void execute();

}
