/*
 * Contract for submitting an ItemList, returning a PendingOperation for the result.
 */
package app.client;

public interface ItemSubmitter {

    async.PendingOperation submit(ItemList itemList);

}
