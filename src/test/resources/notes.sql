RUNSCRIPT FROM 'src/main/resources/schema.sql';
INSERT INTO packing_note VALUES (1, 'P-1');
INSERT INTO delivery_line VALUES (1, 1, 'Box', 2, 150.5), (1, 2, 'Bag', 1, 40);
