CREATE TABLE IF NOT EXISTS packing_note(id BIGINT PRIMARY KEY, number VARCHAR);
CREATE TABLE IF NOT EXISTS delivery_line(note_id BIGINT, position INT,
	article VARCHAR, quantity INT, weight DECIMAL(10, 2));
