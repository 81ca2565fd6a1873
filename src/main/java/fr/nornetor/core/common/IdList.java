/*
 * Growable list of boxed long ids with conversions to and from primitive arrays, which lets ids
 * pass through WorkManager Data as a long array and be rebuilt afterwards.
 */
package fr.nornetor.core.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * List of ids (long) (backed by ArrayList)
 */
public class IdList extends ArrayList<Long> implements Serializable{

    public IdList() {
        super();
    }

    /**
     * Order is kept; a null array throws NullPointerException in the for-each loop.
     */
    public IdList(long[] bikeStationIds) {
        super();
        for (long id : bikeStationIds) {
            add(id);
        }
    }

    /**
     * The argument is added as given, so passing null stores a null element.
     */
    public IdList(Long bikeStationId) {
        super();
        add(bikeStationId);
    }

    /**
     * An empty list gives long[0]; a null element throws NullPointerException when it is unboxed
     * in the copy loop.
     */
    public long[] toPrimitiveArray()
    {
        long[] value = null;
        Long[] objectArray = toObjectArray();
        if (objectArray == null)
        {
            //Does nothing and returns null.
        }
        else if (objectArray.length == 0)
        {
            value = new long[0];
        }
        else
        {
            value = new long[objectArray.length];
            for (int i = 0; i < objectArray.length; i++)
            {
                Long object = objectArray[i];
                value[i] = object;
            }
        }
        return value;
    }

    public Long[] toObjectArray()
    {
        Long[] objectArray = new Long[this.size()];
        this.toArray(objectArray);
        return objectArray;
    }

    /**
     * Each id becomes its decimal text, in list order.
     */
    public List<String> toStringList() {
        List<String> list = new ArrayList<>();
        for(Long id : this) {
            list.add(String.valueOf(id));
        }
        return list;
    }
}
