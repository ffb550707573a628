package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.List;

/** 
 Represents collection of AssociatedPerson class objects.
*/
public class AssociatedPersonsList implements IList
{
	private List<AssociatedPerson> persons = new List<AssociatedPerson>();
    
	/** 
	 Gets or Sets the spouse of the contact. 
	*/
	public String getSpouse()
	{
		for (AssociatedPerson associatedPerson : (Iterable<AssociatedPerson>) this)
		{
			if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getSpouse()))
				if (associatedPerson.getPrefered())
					return associatedPerson.getName();
		}
		return null;
	}
	public void setSpouse(String value)
	{
		AssociatedPerson associatedPerson = new AssociatedPerson();
		associatedPerson.setCategory(AssociatedPersonCategory.getSpouse());
		associatedPerson.setName(value);
		associatedPerson.setPrefered(true);
		this.add(associatedPerson);
	}


	/** 
	 Gets or Sets the child of the contact. 
	*/
	public String getChild()
	{
		for (AssociatedPerson associatedPerson : (Iterable<AssociatedPerson>) this)
		{
			if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getChild()))
				if (associatedPerson.getPrefered())
					return associatedPerson.getName();
		}
		return null;
	}
	public void setChild(String value)
	{
		AssociatedPerson associatedPerson = new AssociatedPerson();
		associatedPerson.setCategory(AssociatedPersonCategory.getChild());
		associatedPerson.setName(value);
		associatedPerson.setPrefered(true);
		this.add(associatedPerson);
	}


	/** 
	 Gets or Sets the mother of the contact. 
	*/
	public String getMother()
	{
		for (AssociatedPerson associatedPerson : (Iterable<AssociatedPerson>) this)
		{
			if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getMother()))
				if (associatedPerson.getPrefered())
					return associatedPerson.getName();
		}
		return null;
	}
	public void setMother(String value)
	{
		AssociatedPerson associatedPerson = new AssociatedPerson();
		associatedPerson.setCategory(AssociatedPersonCategory.getMother());
		associatedPerson.setName(value);
		associatedPerson.setPrefered(true);
		this.add(associatedPerson);
	}


	/** 
	 Gets or Sets the father of the contact. 
	*/
	public String getFather()
	{
		for (AssociatedPerson associatedPerson : (Iterable<AssociatedPerson>) this)
		{
			if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getFather()))
				if (associatedPerson.getPrefered())
					return associatedPerson.getName();
		}
		return null;
	}
	public void setFather(String value)
	{
		AssociatedPerson associatedPerson = new AssociatedPerson();
		associatedPerson.setCategory(AssociatedPersonCategory.getFather());
		associatedPerson.setName(value);
		associatedPerson.setPrefered(true);
		this.add(associatedPerson);
	}


	/** 
	 Gets or Sets the parent of the contact. 
	*/
	public String getParent()
	{
		for (AssociatedPerson associatedPerson : (Iterable<AssociatedPerson>) this)
		{
			if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getParent()))
				if (associatedPerson.getPrefered())
					return associatedPerson.getName();
		}
		return null;
	}
	public void setParent(String value)
	{
		AssociatedPerson associatedPerson = new AssociatedPerson();
		associatedPerson.setCategory(AssociatedPersonCategory.getParent());
		associatedPerson.setName(value);
		associatedPerson.setPrefered(true);
		this.add(associatedPerson);
	}


	/** 
	 Gets or Sets the brother of the contact. 
	*/
	public String getBrother()
	{
		for (AssociatedPerson associatedPerson : (Iterable<AssociatedPerson>) this)
		{
			if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getBrother()))
				if (associatedPerson.getPrefered())
					return associatedPerson.getName();
		}
		return null;
	}
	public void setBrother(String value)
	{
		AssociatedPerson associatedPerson = new AssociatedPerson();
		associatedPerson.setCategory(AssociatedPersonCategory.getBrother());
		associatedPerson.setName(value);
		associatedPerson.setPrefered(true);
		this.add(associatedPerson);
	}


	/** 
	 Gets or Sets the sister of the contact. 
	*/
	public String getSister()
	{
		for (AssociatedPerson associatedPerson : (Iterable<AssociatedPerson>) this)
		{
			if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getSister()))
				if (associatedPerson.getPrefered())
					return associatedPerson.getName();
		}
		return null;
	}
	public void setSister(String value)
	{
		AssociatedPerson associatedPerson = new AssociatedPerson();
		associatedPerson.setCategory(AssociatedPersonCategory.getSister());
		associatedPerson.setName(value);
		associatedPerson.setPrefered(true);
		this.add(associatedPerson);
	}


	/** 
	 Gets or Sets the friend of the contact. 
	*/
	public String getFriend()
	{
		for (AssociatedPerson associatedPerson : (Iterable<AssociatedPerson>) this)
		{
			if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getFriend()))
				if (associatedPerson.getPrefered())
					return associatedPerson.getName();
		}
		return null;
	}
	public void setFriend(String value)
	{
		AssociatedPerson associatedPerson = new AssociatedPerson();
		associatedPerson.setCategory(AssociatedPersonCategory.getFriend());
		associatedPerson.setName(value);
		associatedPerson.setPrefered(true);
		this.add(associatedPerson);
	}


	/** 
	 Gets or Sets the relative of the contact. 
	*/
	public String getRelative()
	{
		for (AssociatedPerson associatedPerson : (Iterable<AssociatedPerson>) this)
		{
			if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getRelative()))
				if (associatedPerson.getPrefered())
					return associatedPerson.getName();
		}
		return null;
	}
	public void setRelative(String value)
	{
		AssociatedPerson associatedPerson = new AssociatedPerson();
		associatedPerson.setCategory(AssociatedPersonCategory.getRelative());
		associatedPerson.setName(value);
		associatedPerson.setPrefered(true);
		this.add(associatedPerson);
	}


	/** 
	 Gets or Sets the manager of the contact. 
	*/
	public String getManager()
	{
		for (AssociatedPerson associatedPerson : (Iterable<AssociatedPerson>) this)
		{
			if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getManager()))
				if (associatedPerson.getPrefered())
					return associatedPerson.getName();
		}
		return null;
	}
	public void setManager(String value)
	{
		AssociatedPerson associatedPerson = new AssociatedPerson();
		associatedPerson.setCategory(AssociatedPersonCategory.getManager());
		associatedPerson.setName(value);
		associatedPerson.setPrefered(true);
		this.add(associatedPerson);
	}


	/** 
	 Gets or Sets the assistant of the contact. 
	*/
	public String getAssistant()
	{
		for (AssociatedPerson associatedPerson : (Iterable<AssociatedPerson>) this)
		{
			if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getAssistant()))
				if (associatedPerson.getPrefered())
					return associatedPerson.getName();
		}
		return null;
	}
	public void setAssistant(String value)
	{
		AssociatedPerson associatedPerson = new AssociatedPerson();
		associatedPerson.setCategory(AssociatedPersonCategory.getAssistant());
		associatedPerson.setName(value);
		associatedPerson.setPrefered(true);
		this.add(associatedPerson);
	}


	/** 
	 Gets or Sets the referredBy of the contact. 
	*/
	public String getReferredBy()
	{
		for (AssociatedPerson associatedPerson : (Iterable<AssociatedPerson>) this)
		{
			if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getReferredBy()))
				if (associatedPerson.getPrefered())
					return associatedPerson.getName();
		}
		return null;
	}
	public void setReferredBy(String value)
	{
		AssociatedPerson associatedPerson = new AssociatedPerson();
		associatedPerson.setCategory(AssociatedPersonCategory.getReferredBy());
		associatedPerson.setName(value);
		associatedPerson.setPrefered(true);
		this.add(associatedPerson);
	}


	/** 
	 Gets or Sets the partner of the contact. 
	*/
	public String getPartner()
	{
		for (AssociatedPerson associatedPerson : (Iterable<AssociatedPerson>) this)
		{
			if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getPartner()))
				if (associatedPerson.getPrefered())
					return associatedPerson.getName();
		}
		return null;
	}
	public void setPartner(String value)
	{
		AssociatedPerson associatedPerson = new AssociatedPerson();
		associatedPerson.setCategory(AssociatedPersonCategory.getPartner());
		associatedPerson.setName(value);
		associatedPerson.setPrefered(true);
		this.add(associatedPerson);
	}


	/** 
	 Gets or Sets the domesticPartner of the contact. 
	*/
	public String getDomesticPartner()
	{
		for (AssociatedPerson associatedPerson : (Iterable<AssociatedPerson>) this)
		{
			if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getDomesticPartner()))
				if (associatedPerson.getPrefered())
					return associatedPerson.getName();
		}
		return null;
	}
	public void setDomesticPartner(String value)
	{
		AssociatedPerson associatedPerson = new AssociatedPerson();
		associatedPerson.setCategory(AssociatedPersonCategory.getDomesticPartner());
		associatedPerson.setName(value);
		associatedPerson.setPrefered(true);
		this.add(associatedPerson);
	}

	

	/**
	 Adds the specified person to the end of the collection. 
	 @param <PARAM name="person">AssociatedPerson object.
	*/
	public int add(Object person)
	{
		AssociatedPerson addPerson = (AssociatedPerson)person; 
		if (addPerson.getPrefered())
		{
			for (AssociatedPerson associatedPerson : persons)
			{
				if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), addPerson.getCategory()))
					associatedPerson.setPrefered(false); 
			}
		}
		
		return this.addItem(addPerson);
	}
	/**
	 Adds the specified person to the end of the collection. 
	 @param <PARAM name="person">AssociatedPerson object.
	*/
	public void add(AssociatedPerson person)
	{
		add((Object)person);
	}

	/**
	 Inserts the specified person into collection a specified index. 
	 @param <PARAM name="index">Zero-based index.
	 @param <PARAM name="person">AssociatedPerson object.
	*/
	public void insert(int index, Object person)
	{
		insert(index, (AssociatedPerson)person);
	}

	/**
	 Inserts the specified person into collection a specified index. 
	 @param <PARAM name="index">Zero-based index.
	 @param <PARAM name="person">AssociatedPerson object.
	*/
	public void insert(int index, AssociatedPerson person)
	{
		if (person.getPrefered())
		{
			for (AssociatedPerson associatedPerson : persons)
			{
				if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), person.getCategory()))
					associatedPerson.setPrefered(false);
			}
		}
		this.persons.insertItem(index, person);
	}

	
	/** 
	 Gets or sets the element at the specified index. 
	 @param <PARAM name="index">Zero-based index.
	*/
	public void set_Item(int index, Object value)
	{
		AssociatedPerson addPerson = (AssociatedPerson)value; 
		if (addPerson.getPrefered())
		{
			for (AssociatedPerson associatedPerson : persons)
			{
				if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), addPerson.getCategory()))
					associatedPerson.setPrefered(false); 
			}
		}
		
		this.persons.set_Item(index, addPerson);
	}

	/** 
	 Gets or sets the element at the specified index. 
	*/
	public AssociatedPerson get_Item(int index)
	{
		return this.persons.get_Item(index); 
	}
	/** 
	 Gets or sets the element at the specified index. 
	 @param <PARAM name="index">Zero-based index.
	*/
	public void set_Item(int index, AssociatedPerson value)
	{
		if (value.getPrefered())
		{
			for (AssociatedPerson associatedPerson : persons)
			{
				if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), value.getCategory()))
					associatedPerson.setPrefered(false);
			}
		}

		this.persons.set_Item(index, value);
	}

	/**
	 Determines whether the collection contains a specific person. 
	 @param <PARAM name="person">AssociatedPerson object.
	*/
	public boolean contains(Object person)
	{
		return persons.containsItem((AssociatedPerson)person); 
	}
	/**
	 Determines whether the collection contains a specific person. 
	 @param <PARAM name="person">AssociatedPerson object.
	*/
	public boolean contains(AssociatedPerson person)
	{
		return persons.containsItem(person); 
	}

	/** 
	 Removes all AssociatedPerson instances from the collection
	*/
	public void clear()
	{
		persons.clear(); 
	}

	/** 
	 Returns the zero-based index of the specified AssociatedPerson in the collection 
	 @param <PARAM name="person">AssociatedPerson object.
	*/
	public int indexOf(Object person)
	{
		return persons.indexOf((AssociatedPerson)person);
	}
	/** 
	 Returns the zero-based index of the specified AssociatedPerson in the collection 
	 @param <PARAM name="person">AssociatedPerson object.
	*/
	public int indexOf(AssociatedPerson person)
	{
		return persons.indexOf(person);
	}

	/**
	 Removes the first occurrence of a specific person from the collection. 
	 @param <PARAM name="person">AssociatedPerson object.
	*/
	public void remove(Object person)
	{
		persons.removeItem((AssociatedPerson)person); 
	}
	
	/**
	 Removes the first occurrence of a specific person from the collection. 
	 @param <PARAM name="person">AssociatedPerson object.
	*/
	public void remove(AssociatedPerson person)
	{
		persons.removeItem(person); 
	}

	/** 
	 Removes the collection item at the specified index. 
	 @param <PARAM name="index">Zero-based index.
	*/
	public void removeAt(int index)
	{
		persons.removeAt(index);
	}

	/** 
	 Gets a value indicating whether the collection is read-only.
	*/
	public boolean isReadOnly()
	{
		return persons.isReadOnly(); 
	}
	
	/** 
	 Gets a value indicating whether the collection is fixed size.
	*/
	public boolean isFixedSize()
	{
		return persons.isFixedSize(); 
	}	

	/** 
	 Copies the ICollection elements to array.
	 @param <PARAM name="index">The index of the array where copying should start.
	 @param <PARAM name="array">Array.
	*/
	public void copyTo(Array array, int index)
	{
		((IList) persons).copyTo(array, index);
	}
	/** 
	 Copies the ICollection elements to class AssociatedPerson array.
	 @param <PARAM name="index">The index of the array where copying should start.
	 @param <PARAM name="array">Class AssociatedPerson array.
	*/
	public void copyTo(AssociatedPerson[] array, int index)
	{
		persons.copyToTArray(array, index);
	}

	/** 
	 Gets the number of elements contained in the collection.
	*/
	public int size()
	{
		return persons.size(); 
	}

	/** 
	 Gets an object that can be used to synchronize access to the collection.
	*/
	public Object getSyncRoot()
	{
		return persons.getSyncRoot(); 
	}

	/**
	 Gets a value indicating whether access to the collection is synchronized (thread-safe). 
	*/
	public boolean isSynchronized()
	{
		return persons.isSynchronized(); 
	}

	/**
	 Returns an enumerator that iterates through the collection. 
	*/
	public IEnumerator iterator()
	{
		return persons.iterator(); 
	}

	public int addItem(Object o)
	{
		persons.add((AssociatedPerson) o);
		return persons.indexOf(o);
	}

	public void removeItem(Object o)
	{
		persons.removeItem((AssociatedPerson)o);
	}

	public void insertItem(int i, Object o)
	{
		persons.insertItem(i, (AssociatedPerson)o);
	}
}
